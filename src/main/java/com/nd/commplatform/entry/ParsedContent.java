/*
 * Keeps a text and the token list TaggedText.parse builds from it; setText is the only way in, so
 * tokens are rebuilt on every change and stay null before the first call.
 */
package com.nd.commplatform.entry;

import java.util.List;

public final class ParsedContent
{
    private String text;
    private List   tokens;

    public ParsedContent()
    {
        super();
    }

    public final String getText()
    {
        return this.text;
    }

    public final void setText(final String text)
    {
        this.text = text;
        this.tokens = TaggedText.parse(text);
    }

    public final List getTokens()
    {
        return this.tokens;
    }

}
