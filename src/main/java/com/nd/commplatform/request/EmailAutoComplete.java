/*
 * Turns an email-domain suggestion dropdown on or off for an EditText that is really an
 * AutoCompleteTextView; null or any other EditText is ignored. Enabling attaches an
 * EmailSuggestWatcher as a text listener and also stores it as the view's tag. Disabling later
 * reads that tag to find the same watcher, detaches it, and clears the adapter. Enabling only
 * takes effect in landscape; in any other orientation it disables instead.
 */
package com.nd.commplatform.request;

import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

public final class EmailAutoComplete
{

    /**
     * Domain suffixes appended to the typed local part. EmailSuggestWatcher sizes its suggestion
     * array from this length, so each added entry adds one dropdown row.
     */
    static final String EMAIL_SUFFIXES[] = {
        "@sina.cn", "@sina.com", "@vip.sina.com", "@163.com", "@qq.com", "@126.com", "@hotmail.com", "@gmail.com", "@sohu.com", "@139.com"
    };

    public EmailAutoComplete()
    {
    }

    public static void disableEmailAutoComplete(EditText edittext)
    {
        if (edittext == null || !(edittext instanceof AutoCompleteTextView))
            return;
        AutoCompleteTextView autocompletetextview = (AutoCompleteTextView)edittext;
        // The tag is expected to hold the watcher set by enableEmailAutoComplete; a different
        // non-null tag object makes this cast throw ClassCastException.
        EmailSuggestWatcher emailsuggestwatcher = (EmailSuggestWatcher)autocompletetextview.getTag();
        if (emailsuggestwatcher != null)
            autocompletetextview.removeTextChangedListener(emailsuggestwatcher);
        autocompletetextview.dismissDropDown();
        autocompletetextview.setAdapter(null);
        autocompletetextview.dismissDropDown();
    }

    public static void enableEmailAutoComplete(EditText edittext)
    {
        if (edittext == null || !(edittext instanceof AutoCompleteTextView))
            return;
        if (!NavigationManager.isLandscape())
        {
            disableEmailAutoComplete(edittext);
            return;
        } else
        {
            AutoCompleteTextView autocompletetextview = (AutoCompleteTextView)edittext;
            autocompletetextview.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            EmailSuggestWatcher emailsuggestwatcher = new EmailSuggestWatcher(autocompletetextview);
            autocompletetextview.addTextChangedListener(emailsuggestwatcher);
            autocompletetextview.setTag(emailsuggestwatcher);
            // Builds the adapter immediately from any existing text, so suggestions are ready
            // before the next keystroke.
            emailsuggestwatcher.updateSuggestions(autocompletetextview.getText().toString());
            return;
        }
    }
}
