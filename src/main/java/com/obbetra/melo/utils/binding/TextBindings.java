/*
 * Builds profile text lines and forwards interests and ratings to their views.
 */
package com.obbetra.melo.utils.binding;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.uis.InterestView;
import com.obbetra.melo.uis.MeloRatingBar;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.TextInputFilters;

import io.realm.RealmList;

import java.util.Date;

public class TextBindings {

    /**
     * The colour span covers the whole separator, including the spaces around the bar.
     */
    private static SpannableString createSeparatorSpan() {
        SpannableString separatorSpan = new SpannableString("  |  ");
        separatorSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LLabApp.getInstance(), R.color.silver_three)),
                0, separatorSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return separatorSpan;
    }

    /**
     * The text is cleared first because everything after it only appends. hasValue adds a
     * separator only between parts that are present: age from birthDate, height when above 0, then
     * each interest when non-empty. For example, no birth date, 170, jazz and null give "170cm  |
     * jazz".
     */
    public static void setInfoText(TextView textView, Date birthDate, int heightCm, String interest1, String interest2) {
        textView.setText("");
        boolean hasValue = false;
        if (birthDate != null) {
            textView.append(String.format("%d",DateUtils.getAge(birthDate)));
            hasValue = true;
        }
        if (heightCm > 0) {
            if (hasValue)
                textView.append(createSeparatorSpan());
            textView.append(String.format("%dcm", heightCm));
            hasValue = true;
        }
        if (!TextInputFilters.isNullOrEmpty(interest1)) {
            if (hasValue)
                textView.append(createSeparatorSpan());
            textView.append(interest1);
            hasValue = true;
        }
        if (!TextInputFilters.isNullOrEmpty(interest2)) {
            if (hasValue)
                textView.append(createSeparatorSpan());
            textView.append(interest2);
        }
    }

    /**
     * An empty list leaves the previously set interests in the view.
     */
    public static void setInterest(InterestView view, RealmList<RealmString> interests) {
        if (!ObjectUtils.isCollectionEmpty(interests))
            view.setInterest(interests);
    }

    public static void setRating(MeloRatingBar view, float value) {
        view.setRating(value);
    }
}
