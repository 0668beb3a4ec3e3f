package lib.router.util;

/**
 * One parental-control rule of a device; the element type of ParentControlDeviceData.data.
 * No caller reads or writes a member of it yet.
 */
public class ParentControlRuleData {
}
