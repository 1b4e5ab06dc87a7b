/*
 * Listens to edits of one AutoCompleteTextView and gives it a dropdown adapter of full addresses:
 * the typed local part plus each suffix in EmailAutoComplete.EMAIL_SUFFIXES. The adapter is only
 * rebuilt while the text has no '@'. Once an '@' is typed, the view keeps the adapter it already
 * has. One suggestions array is reused across every rebuild.
 */
package com.nd.commplatform.request;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

final class EmailSuggestWatcher
    implements TextWatcher
{

    /**
     * Sized once to the suffix count and refilled in place by updateSuggestions; each new
     * ArrayAdapter is given this same array.
     */
    private String suggestions[];
    private AutoCompleteTextView view;

    public EmailSuggestWatcher(AutoCompleteTextView autocompletetextview)
    {
        suggestions = null;
        view = autocompletetextview;
        suggestions = new String[EmailAutoComplete.EMAIL_SUFFIXES.length];
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        String s = charsequence.toString();
        // -1 when no '@' has been typed.
        int l = s.indexOf('@');
        if (s.length() == 0)
        {
            view.setAdapter(null);
            view.dismissDropDown();
            return;
        }
        // In landscape, any '@' stops the rebuild. Otherwise an '@' as the last character also
        // closes the dropdown. Example: 'abc@' in portrait dismisses it, while 'abc@q' returns
        // without changes.
        if (NavigationManager.isLandscape())
        {
            if (l >= 0)
                return;
        } else
        if (l == s.length() - 1)
        {
            view.dismissDropDown();
            view.dismissDropDown();
            view.dismissDropDown();
            return;
        } else
        if (l >= 0)
            return;
        updateSuggestions(charsequence.toString());
    }

    public final void updateSuggestions(String s)
    {
        if (s == null || s.length() == 0)
            return;
        int i = s.indexOf('@');
        String s1;
        if (i > 0)
            s1 = s.substring(0, i);
        else
            s1 = s;
        for (int j = 0; j < suggestions.length; j++)
            suggestions[j] = (new StringBuilder()).append(s1).append(EmailAutoComplete.EMAIL_SUFFIXES[j]).toString();

        view.setAdapter(new ArrayAdapter(view.getContext(), LayoutIds.emailDropdownItem, suggestions));
    }
}
