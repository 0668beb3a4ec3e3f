/*
 * Turns text with "@@" markers into a SpannableString in which each marked segment is a clickable
 * span, shown in a TextView. The constructor builds the marker-free text, pars() splits the
 * original text to find each segment's offsets in it, and setSpanClick attaches listeners by span
 * index. Call pars() first: it clears and rebuilds the span list, so listeners set earlier are
 * lost.
 */
package com.torrotia.ui.splash;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ParsSpannableString {

    private String contentString;

    private List<MyClickableSpan> listClickableSpan = new ArrayList<>();

    private SpannableString sp = new SpannableString("");

    private TextView textView;

    public ParsSpannableString(String newContentString, TextView newTextView) {

        this.contentString = newContentString;

        this.textView = newTextView;

        if(contentString != null) {

            // Markers are stripped here, so the span offsets computed in pars() must ignore marker
            // lengths.
            sp = new SpannableString(contentString.replace("@@", ""));
        }
    }

    public boolean pars() {

        if(contentString == null || !contentString.contains("@@")) {

            return false;
        }

        // Text between each pair of "@@" markers becomes a clickable span
        String[] array = contentString.split("@@");

        listClickableSpan.clear();

        if(array != null && array.length > 0) {

            int leftLength = 0;

            for(int x = 1; x < array.length; x+=2) {

                MyClickableSpan span = new MyClickableSpan();

                listClickableSpan.add(span);

                // Example: "a@@bc@@d" splits into ["a","bc","d"]; at x=1 leftLength becomes 1 and
                // the span covers 1 to 3 of "abcd", which is "bc".
                leftLength += array[x-1].length();

                sp.setSpan(span,  leftLength, leftLength+array[x].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                leftLength += array[x].length();
            }

            if(textView != null) {

                textView.setText(sp);

                textView.setMovementMethod(LinkMovementMethod.getInstance());

                // A transparent highlight keeps a tapped span from staying coloured.
                textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
            }

            return true;

        }else {

            return false;
        }
    }

    public void setSpanClick(int index, View.OnClickListener listener) {

        // Indexes past the last span are ignored.
        if(index < listClickableSpan.size()) {

            listClickableSpan.get(index).setOnClickListener(listener);
        }
    }
}
