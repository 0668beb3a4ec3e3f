/*
 * Turns a layout resource id plus an inflated root view into the matching typed binding object,
 * and translates between binding tags, layout ids and binding-variable names. The 60 layouts are
 * numbered in two steps. A static table turns each R.layout id into a small local number from 1 to
 * 60, and a switch on that number checks the root view's tag string before building the binding
 * class. The reverse direction, from tag string back to R.layout id, uses a lazily built HashMap
 * in a nested class. A second nested table maps binding-variable ids to names, and the two library
 * mappers this one relies on are listed on request.
 */
package com.zy.irouter;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.zy.irouter.databinding.ActivityDemoBindingImpl;
import com.zy.irouter.databinding.ActivityForgetPasswordBindingImpl;
import com.zy.irouter.databinding.ActivityLoginBindingImpl;
import com.zy.irouter.databinding.ActivityMainBindingImpl;
import com.zy.irouter.databinding.ActivityMainRouterBindingImpl;
import com.zy.irouter.databinding.ActivitySplashBindingImpl;
import com.zy.irouter.databinding.ActivityTabBarBindingImpl;
import com.zy.irouter.databinding.ActivityWifiConfigBindingImpl;
import com.zy.irouter.databinding.BindRouterFailFragmentBindingImpl;
import com.zy.irouter.databinding.BindRouterSuccessFragmentBindingImpl;
import com.zy.irouter.databinding.BindingRouterFragmentBindingImpl;
import com.zy.irouter.databinding.ChanageWebPasswordFragmentBindingImpl;
import com.zy.irouter.databinding.ChangePasswordFragmentBindingImpl;
import com.zy.irouter.databinding.ConfigRouterFailFragmentBindingImpl;
import com.zy.irouter.databinding.ConfigRouterSuccessFragmentBindingImpl;
import com.zy.irouter.databinding.ConfigWifiFragmentBindingImpl;
import com.zy.irouter.databinding.ConfigingRouterFragmentBindingImpl;
import com.zy.irouter.databinding.ContactFragmentBindingImpl;
import com.zy.irouter.databinding.DeviceDetailFragmentBindingImpl;
import com.zy.irouter.databinding.DeviceFragmentBindingImpl;
import com.zy.irouter.databinding.DeviceManagerActivityBindingImpl;
import com.zy.irouter.databinding.DeviceManagerFragmentBindingImpl;
import com.zy.irouter.databinding.EditNameFragmentBindingImpl;
import com.zy.irouter.databinding.ForgetPasswordFragmentBindingImpl;
import com.zy.irouter.databinding.FragmentBasePagerBindingImpl;
import com.zy.irouter.databinding.FragmentDetailBindingImpl;
import com.zy.irouter.databinding.FragmentFormBindingImpl;
import com.zy.irouter.databinding.FragmentMainRouterBindingImpl;
import com.zy.irouter.databinding.FragmentMultiRvBindingImpl;
import com.zy.irouter.databinding.FragmentNetworkBindingImpl;
import com.zy.irouter.databinding.FragmentTabBar1BindingImpl;
import com.zy.irouter.databinding.FragmentTabBar2BindingImpl;
import com.zy.irouter.databinding.FragmentTabBar3BindingImpl;
import com.zy.irouter.databinding.FragmentTabBar4BindingImpl;
import com.zy.irouter.databinding.FragmentViewpagerBindingImpl;
import com.zy.irouter.databinding.ItemDevicesBindingImpl;
import com.zy.irouter.databinding.ItemMultiHeadBindingImpl;
import com.zy.irouter.databinding.ItemMultiRvLeftBindingImpl;
import com.zy.irouter.databinding.ItemMultiRvRightBindingImpl;
import com.zy.irouter.databinding.ItemNetworkBindingImpl;
import com.zy.irouter.databinding.ItemRouterDevicesBindingImpl;
import com.zy.irouter.databinding.ItemViewpagerBindingImpl;
import com.zy.irouter.databinding.LayoutToolbarBindingImpl;
import com.zy.irouter.databinding.LogoutFragmentBindingImpl;
import com.zy.irouter.databinding.MessageConfigFragmentBindingImpl;
import com.zy.irouter.databinding.MineFragmentBindingImpl;
import com.zy.irouter.databinding.PermissionDescFragmentBindingImpl;
import com.zy.irouter.databinding.PpoeFragmentBindingImpl;
import com.zy.irouter.databinding.PrepareFragmentBindingImpl;
import com.zy.irouter.databinding.RegisterFragmentBindingImpl;
import com.zy.irouter.databinding.RotuerSettingFragmentBindingImpl;
import com.zy.irouter.databinding.SecurityFragmentBindingImpl;
import com.zy.irouter.databinding.ShoppingFragmentBindingImpl;
import com.zy.irouter.databinding.StaticIpFragmentBindingImpl;
import com.zy.irouter.databinding.WanFragmentBindingImpl;
import com.zy.irouter.databinding.WanPpoeFragmentBindingImpl;
import com.zy.irouter.databinding.WanSelectFragmentBindingImpl;
import com.zy.irouter.databinding.WanStaticFragmentBindingImpl;
import com.zy.irouter.databinding.WebviewFragmentBindingImpl;
import com.zy.irouter.databinding.WifiConfigFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each supported layout appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Adding or renaming a layout means changing all four. If any one is left
 * out, that layout either is never recognised, builds nothing, or cannot be found again from its
 * tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run 1 to 60 with no gaps or repeats, and they only act as switch labels.
   * Every value must stay above zero because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of ours". Two constants sharing a value would not compile as
   * duplicate case labels.
   */
  private static final int LAYOUT_ACTIVITYDEMO = 1;
  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 2;
  private static final int LAYOUT_ACTIVITYLOGIN = 3;
  private static final int LAYOUT_ACTIVITYMAIN = 4;
  private static final int LAYOUT_ACTIVITYMAINROUTER = 5;
  private static final int LAYOUT_ACTIVITYSPLASH = 6;
  private static final int LAYOUT_ACTIVITYTABBAR = 7;
  private static final int LAYOUT_ACTIVITYWIFICONFIG = 8;
  private static final int LAYOUT_BINDROUTERFAILFRAGMENT = 9;
  private static final int LAYOUT_BINDROUTERSUCCESSFRAGMENT = 10;
  private static final int LAYOUT_BINDINGROUTERFRAGMENT = 11;
  private static final int LAYOUT_CHANAGEWEBPASSWORDFRAGMENT = 12;
  private static final int LAYOUT_CHANGEPASSWORDFRAGMENT = 13;
  private static final int LAYOUT_CONFIGROUTERFAILFRAGMENT = 14;
  private static final int LAYOUT_CONFIGROUTERSUCCESSFRAGMENT = 15;
  private static final int LAYOUT_CONFIGWIFIFRAGMENT = 16;
  private static final int LAYOUT_CONFIGINGROUTERFRAGMENT = 17;
  private static final int LAYOUT_CONTACTFRAGMENT = 18;
  private static final int LAYOUT_DEVICEDETAILFRAGMENT = 19;
  private static final int LAYOUT_DEVICEFRAGMENT = 20;
  private static final int LAYOUT_DEVICEMANAGERACTIVITY = 21;
  private static final int LAYOUT_DEVICEMANAGERFRAGMENT = 22;
  private static final int LAYOUT_EDITNAMEFRAGMENT = 23;
  private static final int LAYOUT_FORGETPASSWORDFRAGMENT = 24;
  private static final int LAYOUT_FRAGMENTBASEPAGER = 25;
  private static final int LAYOUT_FRAGMENTDETAIL = 26;
  private static final int LAYOUT_FRAGMENTFORM = 27;
  private static final int LAYOUT_FRAGMENTMAINROUTER = 28;
  private static final int LAYOUT_FRAGMENTMULTIRV = 29;
  private static final int LAYOUT_FRAGMENTNETWORK = 30;
  private static final int LAYOUT_FRAGMENTTABBAR1 = 31;
  private static final int LAYOUT_FRAGMENTTABBAR2 = 32;
  private static final int LAYOUT_FRAGMENTTABBAR3 = 33;
  private static final int LAYOUT_FRAGMENTTABBAR4 = 34;
  private static final int LAYOUT_FRAGMENTVIEWPAGER = 35;
  private static final int LAYOUT_ITEMDEVICES = 36;
  private static final int LAYOUT_ITEMMULTIHEAD = 37;
  private static final int LAYOUT_ITEMMULTIRVLEFT = 38;
  private static final int LAYOUT_ITEMMULTIRVRIGHT = 39;
  private static final int LAYOUT_ITEMNETWORK = 40;
  private static final int LAYOUT_ITEMROUTERDEVICES = 41;
  private static final int LAYOUT_ITEMVIEWPAGER = 42;
  private static final int LAYOUT_LAYOUTTOOLBAR = 43;
  private static final int LAYOUT_LOGOUTFRAGMENT = 44;
  private static final int LAYOUT_MESSAGECONFIGFRAGMENT = 45;
  private static final int LAYOUT_MINEFRAGMENT = 46;
  private static final int LAYOUT_PERMISSIONDESCFRAGMENT = 47;
  private static final int LAYOUT_PPOEFRAGMENT = 48;
  private static final int LAYOUT_PREPAREFRAGMENT = 49;
  private static final int LAYOUT_REGISTERFRAGMENT = 50;
  private static final int LAYOUT_ROTUERSETTINGFRAGMENT = 51;
  private static final int LAYOUT_SECURITYFRAGMENT = 52;
  private static final int LAYOUT_SHOPPINGFRAGMENT = 53;
  private static final int LAYOUT_STATICIPFRAGMENT = 54;
  private static final int LAYOUT_WANFRAGMENT = 55;
  private static final int LAYOUT_WANPPOEFRAGMENT = 56;
  private static final int LAYOUT_WANSELECTFRAGMENT = 57;
  private static final int LAYOUT_WANSTATICFRAGMENT = 58;
  private static final int LAYOUT_WEBVIEWFRAGMENT = 59;
  private static final int LAYOUT_WIFICONFIGFRAGMENT = 60;
  /**
   * Maps resource ids (R.layout.*) to the local numbers above. The initial capacity of 60 matches
   * the number of entries put in the static block below. It is declared before the static block,
   * so it already exists when the block fills it. If the same R.layout id were put twice, the
   * later put would replace the earlier one.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);
  static {
    // For example, if R.layout.activity_demo has some resource value X, then after this put get(X)
    // returns 1, which is LAYOUT_ACTIVITYDEMO. The order of the puts does not matter, because
    // SparseIntArray keeps its keys sorted and searches them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_demo, LAYOUT_ACTIVITYDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_router, LAYOUT_ACTIVITYMAINROUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tab_bar, LAYOUT_ACTIVITYTABBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_config, LAYOUT_ACTIVITYWIFICONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_router_fail_fragment, LAYOUT_BINDROUTERFAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_router_success_fragment, LAYOUT_BINDROUTERSUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_router_fragment, LAYOUT_BINDINGROUTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chanage_web_password_fragment, LAYOUT_CHANAGEWEBPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_password_fragment, LAYOUT_CHANGEPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_router_fail_fragment, LAYOUT_CONFIGROUTERFAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_router_success_fragment, LAYOUT_CONFIGROUTERSUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_wifi_fragment, LAYOUT_CONFIGWIFIFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configing_router_fragment, LAYOUT_CONFIGINGROUTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_fragment, LAYOUT_CONTACTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_detail_fragment, LAYOUT_DEVICEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_fragment, LAYOUT_DEVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_manager_activity, LAYOUT_DEVICEMANAGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_manager_fragment, LAYOUT_DEVICEMANAGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_name_fragment, LAYOUT_EDITNAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forget_password_fragment, LAYOUT_FORGETPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_pager, LAYOUT_FRAGMENTBASEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form, LAYOUT_FRAGMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_router, LAYOUT_FRAGMENTMAINROUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_rv, LAYOUT_FRAGMENTMULTIRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network, LAYOUT_FRAGMENTNETWORK);
    // The four tab-bar layouts have a digit in their own names. Their local numbers 31 to 34 are
    // still assigned in order, like every other entry, and are not derived from that digit.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_bar_1, LAYOUT_FRAGMENTTABBAR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_bar_2, LAYOUT_FRAGMENTTABBAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_bar_3, LAYOUT_FRAGMENTTABBAR3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_bar_4, LAYOUT_FRAGMENTTABBAR4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewpager, LAYOUT_FRAGMENTVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_devices, LAYOUT_ITEMDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_head, LAYOUT_ITEMMULTIHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_rv_left, LAYOUT_ITEMMULTIRVLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_rv_right, LAYOUT_ITEMMULTIRVRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_network, LAYOUT_ITEMNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_router_devices, LAYOUT_ITEMROUTERDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_viewpager, LAYOUT_ITEMVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logout_fragment, LAYOUT_LOGOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_config_fragment, LAYOUT_MESSAGECONFIGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment, LAYOUT_MINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_desc_fragment, LAYOUT_PERMISSIONDESCFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppoe_fragment, LAYOUT_PPOEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prepare_fragment, LAYOUT_PREPAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_fragment, LAYOUT_REGISTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rotuer_setting_fragment, LAYOUT_ROTUERSETTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_fragment, LAYOUT_SECURITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_fragment, LAYOUT_SHOPPINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.static_ip_fragment, LAYOUT_STATICIPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wan_fragment, LAYOUT_WANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wan_ppoe_fragment, LAYOUT_WANPPOEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wan_select_fragment, LAYOUT_WANSELECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wan_static_fragment, LAYOUT_WANSTATICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_fragment, LAYOUT_WEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_config_fragment, LAYOUT_WIFICONFIGFRAGMENT);
  }

  /**
   * Builds the binding for one inflated root view in two lookups. First the resource id is turned
   * into a local number. Then the view's tag must equal the exact string recorded for that layout
   * before the binding class is constructed. It returns null for ids outside this mapper. It
   * throws if the layout is known but the view has no tag, or has a tag belonging to some other
   * layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table gives 0, not an exception. For example, a resource id from a
    // library module that was never put here returns 0, so the method skips straight to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive value is the only sign the layout belongs to this mapper. The tag is read only
    // after this check, so views from foreign layouts are never required to carry a tag.
    if(localizedLayoutId > 0) {
      // The root view's tag is what shows which layout file the view came from. It is compared
      // with equals, so a String tag matches by content, and a tag of any other type never
      // matches.
      final Object tag = view.getTag();
      // A known layout whose root has no tag stops here with a RuntimeException rather than
      // reaching the switch. This keeps a null tag out of the per-layout message, which would
      // otherwise read "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Each of the 60 local numbers in the table has a case, and
      // every case either returns a binding or throws. So the return null after the switch is
      // reached only when the lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEMO: {
          // The literal is placed first, so equals is called on a non-null String. Tags follow the
          // pattern "layout/" + layout name + "_0". For activity_demo that gives
          // "layout/activity_demo_0", and it is the same string InnerLayoutIdLookup uses as a key.
          if ("layout/activity_demo_0".equals(tag)) {
            // The binding receives both the component and the tagged root view. The binding
            // class's own constructor does the work of finding child views.
            return new ActivityDemoBindingImpl(component, view);
          }
          // The message names the expected layout and adds the tag it received through string
          // concatenation. For example, a view tagged "layout/activity_login_0" passed with
          // R.layout.activity_demo fails here as "The tag for activity_demo is invalid. Received:
          // layout/activity_login_0".
          throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINROUTER: {
          if ("layout/activity_main_router_0".equals(tag)) {
            return new ActivityMainRouterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_router is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABBAR: {
          if ("layout/activity_tab_bar_0".equals(tag)) {
            return new ActivityTabBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICONFIG: {
          if ("layout/activity_wifi_config_0".equals(tag)) {
            return new ActivityWifiConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_config is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDROUTERFAILFRAGMENT: {
          if ("layout/bind_router_fail_fragment_0".equals(tag)) {
            return new BindRouterFailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_router_fail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDROUTERSUCCESSFRAGMENT: {
          if ("layout/bind_router_success_fragment_0".equals(tag)) {
            return new BindRouterSuccessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_router_success_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGROUTERFRAGMENT: {
          if ("layout/binding_router_fragment_0".equals(tag)) {
            return new BindingRouterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_router_fragment is invalid. Received: " + tag);
        }
        // The layout name is spelled "chanage" in the resource, the tag, the constant and the
        // class name alike. Correcting the spelling in only one of them would break the exact tag
        // match or the resource reference.
        case  LAYOUT_CHANAGEWEBPASSWORDFRAGMENT: {
          if ("layout/chanage_web_password_fragment_0".equals(tag)) {
            return new ChanageWebPasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chanage_web_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEPASSWORDFRAGMENT: {
          if ("layout/change_password_fragment_0".equals(tag)) {
            return new ChangePasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGROUTERFAILFRAGMENT: {
          if ("layout/config_router_fail_fragment_0".equals(tag)) {
            return new ConfigRouterFailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_router_fail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGROUTERSUCCESSFRAGMENT: {
          if ("layout/config_router_success_fragment_0".equals(tag)) {
            return new ConfigRouterSuccessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_router_success_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGWIFIFRAGMENT: {
          if ("layout/config_wifi_fragment_0".equals(tag)) {
            return new ConfigWifiFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_wifi_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGINGROUTERFRAGMENT: {
          if ("layout/configing_router_fragment_0".equals(tag)) {
            return new ConfigingRouterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configing_router_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTFRAGMENT: {
          if ("layout/contact_fragment_0".equals(tag)) {
            return new ContactFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDETAILFRAGMENT: {
          if ("layout/device_detail_fragment_0".equals(tag)) {
            return new DeviceDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEFRAGMENT: {
          if ("layout/device_fragment_0".equals(tag)) {
            return new DeviceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_fragment is invalid. Received: " + tag);
        }
        // The names device_manager_activity and device_manager_fragment differ only in their last
        // word. Their tags are compared as whole strings, so a root view from one can never build
        // the other's binding.
        case  LAYOUT_DEVICEMANAGERACTIVITY: {
          if ("layout/device_manager_activity_0".equals(tag)) {
            return new DeviceManagerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_manager_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEMANAGERFRAGMENT: {
          if ("layout/device_manager_fragment_0".equals(tag)) {
            return new DeviceManagerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_manager_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITNAMEFRAGMENT: {
          if ("layout/edit_name_fragment_0".equals(tag)) {
            return new EditNameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_name_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGETPASSWORDFRAGMENT: {
          if ("layout/forget_password_fragment_0".equals(tag)) {
            return new ForgetPasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forget_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEPAGER: {
          if ("layout/fragment_base_pager_0".equals(tag)) {
            return new FragmentBasePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORM: {
          if ("layout/fragment_form_0".equals(tag)) {
            return new FragmentFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINROUTER: {
          if ("layout/fragment_main_router_0".equals(tag)) {
            return new FragmentMainRouterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_router is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIRV: {
          if ("layout/fragment_multi_rv_0".equals(tag)) {
            return new FragmentMultiRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETWORK: {
          if ("layout/fragment_network_0".equals(tag)) {
            return new FragmentNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_network is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABBAR1: {
          // The tag is the layout name fragment_tab_bar_1 followed by the usual "_0". A tag of
          // "layout/fragment_tab_bar_1" without the final suffix would fail this check and throw.
          if ("layout/fragment_tab_bar_1_0".equals(tag)) {
            return new FragmentTabBar1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_bar_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABBAR2: {
          if ("layout/fragment_tab_bar_2_0".equals(tag)) {
            return new FragmentTabBar2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_bar_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABBAR3: {
          if ("layout/fragment_tab_bar_3_0".equals(tag)) {
            return new FragmentTabBar3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_bar_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABBAR4: {
          if ("layout/fragment_tab_bar_4_0".equals(tag)) {
            return new FragmentTabBar4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_bar_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPAGER: {
          if ("layout/fragment_viewpager_0".equals(tag)) {
            return new FragmentViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICES: {
          if ("layout/item_devices_0".equals(tag)) {
            return new ItemDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMULTIHEAD: {
          if ("layout/item_multi_head_0".equals(tag)) {
            return new ItemMultiHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMULTIRVLEFT: {
          if ("layout/item_multi_rv_left_0".equals(tag)) {
            return new ItemMultiRvLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_rv_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMULTIRVRIGHT: {
          if ("layout/item_multi_rv_right_0".equals(tag)) {
            return new ItemMultiRvRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_rv_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNETWORK: {
          if ("layout/item_network_0".equals(tag)) {
            return new ItemNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_network is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTERDEVICES: {
          if ("layout/item_router_devices_0".equals(tag)) {
            return new ItemRouterDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_router_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWPAGER: {
          if ("layout/item_viewpager_0".equals(tag)) {
            return new ItemViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_viewpager is invalid. Received: " + tag);
        }
        // This layout goes through the same strict tag check as the screen layouts. Its root view
        // must also carry the tag "layout/layout_toolbar_0" or construction fails.
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGOUTFRAGMENT: {
          if ("layout/logout_fragment_0".equals(tag)) {
            return new LogoutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logout_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGECONFIGFRAGMENT: {
          if ("layout/message_config_fragment_0".equals(tag)) {
            return new MessageConfigFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_config_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFRAGMENT: {
          if ("layout/mine_fragment_0".equals(tag)) {
            return new MineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONDESCFRAGMENT: {
          if ("layout/permission_desc_fragment_0".equals(tag)) {
            return new PermissionDescFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_desc_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PPOEFRAGMENT: {
          if ("layout/ppoe_fragment_0".equals(tag)) {
            return new PpoeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ppoe_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PREPAREFRAGMENT: {
          if ("layout/prepare_fragment_0".equals(tag)) {
            return new PrepareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prepare_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERFRAGMENT: {
          if ("layout/register_fragment_0".equals(tag)) {
            return new RegisterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_fragment is invalid. Received: " + tag);
        }
        // Here the name is spelled "rotuer" in every place it appears. The tag literal, the
        // R.layout field and InnerLayoutIdLookup's key must keep the same spelling for the layout
        // to be found in both directions.
        case  LAYOUT_ROTUERSETTINGFRAGMENT: {
          if ("layout/rotuer_setting_fragment_0".equals(tag)) {
            return new RotuerSettingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rotuer_setting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SECURITYFRAGMENT: {
          if ("layout/security_fragment_0".equals(tag)) {
            return new SecurityFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGFRAGMENT: {
          if ("layout/shopping_fragment_0".equals(tag)) {
            return new ShoppingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STATICIPFRAGMENT: {
          if ("layout/static_ip_fragment_0".equals(tag)) {
            return new StaticIpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for static_ip_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WANFRAGMENT: {
          if ("layout/wan_fragment_0".equals(tag)) {
            return new WanFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wan_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WANPPOEFRAGMENT: {
          if ("layout/wan_ppoe_fragment_0".equals(tag)) {
            return new WanPpoeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wan_ppoe_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WANSELECTFRAGMENT: {
          if ("layout/wan_select_fragment_0".equals(tag)) {
            return new WanSelectFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wan_select_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WANSTATICFRAGMENT: {
          if ("layout/wan_static_fragment_0".equals(tag)) {
            return new WanStaticFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wan_static_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWFRAGMENT: {
          if ("layout/webview_fragment_0".equals(tag)) {
            return new WebviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
        }
        // This is the highest local number, 60. A new layout added after it needs the next value,
        // 61, a table entry, a case here and a tag entry, all four together.
        case  LAYOUT_WIFICONFIGFRAGMENT: {
          if ("layout/wifi_config_fragment_0".equals(tag)) {
            return new WifiConfigFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_config_fragment is invalid. Received: " + tag);
        }
      }
    }
    // A null return tells the caller this mapper has no binding for the given id. It is never used
    // to report a bad tag, since those cases throw instead.
    return null;
  }

  /**
   * The form for layouts whose roots are several views. It returns null for a null or empty array.
   * For a layout id this mapper knows, it requires the first view in the array to carry a tag and
   * throws if it has none. After that check the method returns null on every path, and it builds
   * no binding from the array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same resource-to-local lookup as the single-view form. A 0 result skips the
    // tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The tags of the other views in the array are not
      // read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This is reached for unknown ids and, as shown, also for known ids whose first view has a
    // tag.
    return null;
  }

  /**
   * Does the reverse of the tag check in getDataBinder. It takes a tag string such as
   * "layout/activity_main_0" and gives back R.layout.activity_main. Both null tags and unknown
   * tags produce 0, so callers can treat 0 as "not found" in every case.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered before the map is touched. A HashMap lookup with a null key would
    // simply return null, so this only makes the 0 result explicit.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is the first use of InnerLayoutIdLookup, so this is where Java runs its
    // static block and fills the map. Until a tag is first looked up, those entries are not built.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only when it is not null, which avoids a NullPointerException for tags
    // that are missing from the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name by indexing the nested SparseArray. An id with no
   * entry gives null, not an exception, and null is returned to the caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, this first access is what triggers InnerBrLookup's static initialisation.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this module relies on, in a fixed order. A fresh list holding new
   * instances is built on every call rather than being cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The fully qualified names are needed because both classes share this class's simple name,
    // DataBinderMapperImpl, and cannot all be imported side by side.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Fixed table from binding-variable id to variable name, filled once when the class is first
   * used. The ids 0 to 4 are dense, and each id maps to exactly one name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 holds the special name "_all" and not an ordinary variable. The real variable names
      // start at id 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarViewModel");
      sKeys.put(2, "adapter");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "viewMode");
    }
  }

  /**
   * Maps each of the 60 root-view tag strings to its R.layout id. It must hold exactly the
   * literals tested in getDataBinder, so that getLayoutId(tag) followed by getDataBinder with the
   * returned id lands on a case whose tag check passes.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 60 equals the number of puts in the static block. The keys are
     * distinct strings, so no entry replaces another.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

    static {
      // For example, getLayoutId("layout/activity_demo_0") returns R.layout.activity_demo. Passing
      // that id to getDataBinder finds local number 1 and checks the same string, so a view tagged
      // this way builds ActivityDemoBindingImpl.
      sKeys.put("layout/activity_demo_0", R.layout.activity_demo);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_router_0", R.layout.activity_main_router);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_tab_bar_0", R.layout.activity_tab_bar);
      sKeys.put("layout/activity_wifi_config_0", R.layout.activity_wifi_config);
      sKeys.put("layout/bind_router_fail_fragment_0", R.layout.bind_router_fail_fragment);
      sKeys.put("layout/bind_router_success_fragment_0", R.layout.bind_router_success_fragment);
      sKeys.put("layout/binding_router_fragment_0", R.layout.binding_router_fragment);
      sKeys.put("layout/chanage_web_password_fragment_0", R.layout.chanage_web_password_fragment);
      sKeys.put("layout/change_password_fragment_0", R.layout.change_password_fragment);
      sKeys.put("layout/config_router_fail_fragment_0", R.layout.config_router_fail_fragment);
      sKeys.put("layout/config_router_success_fragment_0", R.layout.config_router_success_fragment);
      sKeys.put("layout/config_wifi_fragment_0", R.layout.config_wifi_fragment);
      sKeys.put("layout/configing_router_fragment_0", R.layout.configing_router_fragment);
      sKeys.put("layout/contact_fragment_0", R.layout.contact_fragment);
      sKeys.put("layout/device_detail_fragment_0", R.layout.device_detail_fragment);
      sKeys.put("layout/device_fragment_0", R.layout.device_fragment);
      sKeys.put("layout/device_manager_activity_0", R.layout.device_manager_activity);
      sKeys.put("layout/device_manager_fragment_0", R.layout.device_manager_fragment);
      sKeys.put("layout/edit_name_fragment_0", R.layout.edit_name_fragment);
      sKeys.put("layout/forget_password_fragment_0", R.layout.forget_password_fragment);
      sKeys.put("layout/fragment_base_pager_0", R.layout.fragment_base_pager);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_form_0", R.layout.fragment_form);
      sKeys.put("layout/fragment_main_router_0", R.layout.fragment_main_router);
      sKeys.put("layout/fragment_multi_rv_0", R.layout.fragment_multi_rv);
      sKeys.put("layout/fragment_network_0", R.layout.fragment_network);
      sKeys.put("layout/fragment_tab_bar_1_0", R.layout.fragment_tab_bar_1);
      sKeys.put("layout/fragment_tab_bar_2_0", R.layout.fragment_tab_bar_2);
      sKeys.put("layout/fragment_tab_bar_3_0", R.layout.fragment_tab_bar_3);
      sKeys.put("layout/fragment_tab_bar_4_0", R.layout.fragment_tab_bar_4);
      sKeys.put("layout/fragment_viewpager_0", R.layout.fragment_viewpager);
      sKeys.put("layout/item_devices_0", R.layout.item_devices);
      sKeys.put("layout/item_multi_head_0", R.layout.item_multi_head);
      sKeys.put("layout/item_multi_rv_left_0", R.layout.item_multi_rv_left);
      sKeys.put("layout/item_multi_rv_right_0", R.layout.item_multi_rv_right);
      sKeys.put("layout/item_network_0", R.layout.item_network);
      sKeys.put("layout/item_router_devices_0", R.layout.item_router_devices);
      sKeys.put("layout/item_viewpager_0", R.layout.item_viewpager);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/logout_fragment_0", R.layout.logout_fragment);
      sKeys.put("layout/message_config_fragment_0", R.layout.message_config_fragment);
      sKeys.put("layout/mine_fragment_0", R.layout.mine_fragment);
      sKeys.put("layout/permission_desc_fragment_0", R.layout.permission_desc_fragment);
      sKeys.put("layout/ppoe_fragment_0", R.layout.ppoe_fragment);
      sKeys.put("layout/prepare_fragment_0", R.layout.prepare_fragment);
      sKeys.put("layout/register_fragment_0", R.layout.register_fragment);
      sKeys.put("layout/rotuer_setting_fragment_0", R.layout.rotuer_setting_fragment);
      sKeys.put("layout/security_fragment_0", R.layout.security_fragment);
      sKeys.put("layout/shopping_fragment_0", R.layout.shopping_fragment);
      sKeys.put("layout/static_ip_fragment_0", R.layout.static_ip_fragment);
      sKeys.put("layout/wan_fragment_0", R.layout.wan_fragment);
      sKeys.put("layout/wan_ppoe_fragment_0", R.layout.wan_ppoe_fragment);
      sKeys.put("layout/wan_select_fragment_0", R.layout.wan_select_fragment);
      sKeys.put("layout/wan_static_fragment_0", R.layout.wan_static_fragment);
      sKeys.put("layout/webview_fragment_0", R.layout.webview_fragment);
      // This last entry pairs with the LAYOUT_WIFICONFIGFRAGMENT case. Removing a layout means
      // deleting its entry here along with its constant, its table put and its switch case.
      sKeys.put("layout/wifi_config_fragment_0", R.layout.wifi_config_fragment);
    }
  }
}
