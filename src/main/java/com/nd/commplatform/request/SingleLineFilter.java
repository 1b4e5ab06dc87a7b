package com.nd.commplatform.request;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

final class SingleLineFilter implements InputFilter
{
	final RemarkPanel owner;
	private char[]lineBreaks;
	private char[] replacements;
	
	SingleLineFilter(RemarkPanel owner)
	{
		this.owner = owner;
		lineBreaks = new char[]{'\n','\r'};
		replacements = new char[]{' ','\uFEFF'};
	}

	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend)
	{
		// Only the inserted range is scanned; on the first break the whole range is copied and
		// converted.
		for (int i = start; i < end; ++i)
		{
			if (source.charAt(i) == lineBreaks[0] || source.charAt(i) == lineBreaks[1])
			{
				char []newChars = new char[end - start];
				TextUtils.getChars(source, start, end, newChars, 0);
				for (int j = 0; j < newChars.length; ++j)
				{
					if (newChars[j] == lineBreaks[0])
						newChars[j] = replacements[0];
					else if (newChars[j] == lineBreaks[1])
						newChars[j] = replacements[1];
				}
				String converted = new String(newChars);
				if (source instanceof Spanned)
				{
					SpannableString sp = new SpannableString(converted);
					// Copies the range's spans to offset 0 of the new string, so styling survives
					// the replacement.
					TextUtils.copySpansFrom((Spanned) source, start, end, null,sp, 0);					
					return sp;
				}
				else
					return converted;
			}
		}
		// Null tells Android to accept the inserted text unchanged.
		return null;
	}
}
