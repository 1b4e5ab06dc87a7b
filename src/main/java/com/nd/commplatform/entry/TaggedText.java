/*
 * Splits a string into runs of plain text and <U...>...</U> tagged spans. parse cuts the source at
 * each closing tag, keeps what comes before "<U" as a plain entry of type 0, and hands the rest to
 * parseTag. parseTag reads a '|'-separated type and argument list up to the first '>' and takes
 * what follows as the text. isSpecial then tells callers which numeric types count as special.
 */
package com.nd.commplatform.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签化字符串 
 * */
public final class TaggedText {
    
    
    private static int defaultType = 0;
    private static int noType = -1;
    /**
    * 标签类型<br>
    * 0表示基本的文本<br>
    */
    private int type = noType;
    /**
     * 扩展参数
     */
    private List args = new ArrayList();
    /**
     * 文本
     */
    private String text = new String();
    
    /**
     * 提供字符串的解析功能，对源字符串按&lt;U&gt;标签分割，返回标签化字符串的列表
     * @param singleString
     *         源字符串
     * @return
     *         标签化字符串的列表
     */
    public static List parse(String singleString){
        List taggedTexts = new ArrayList();
        // For example, "Hi <U1|42>Bob</U> ok" splits into "Hi <U1|42>Bob" and " ok". That gives
        // plain "Hi ", a type 1 tag with args ["42"] and text "Bob", then plain " ok". split drops
        // trailing empty pieces.
        String[] tagTextArray = singleString.split("</U>");
        
        for (String tagText : tagTextArray) {
            int idx = tagText.indexOf("<U");
            if(idx < 0){
                taggedTexts.add(createPlain(tagText));
            } else {
                // The prefix is added even when empty, so a piece that starts with "<U" yields a
                // plain "" entry before the tag.
                taggedTexts.add(createPlain(tagText.substring(0, idx)));
                TaggedText taggedText = parseTag(tagText.substring(idx));
                if(taggedText != null){
                    taggedTexts.add(taggedText);
                }
            }
        }
        return taggedTexts;
    }
    
    private static TaggedText parseTag(String s){
        String cmd = "<U";
        
        int idx = s.indexOf(">");
        if(idx < 0) return null;
        
        List types = new ArrayList();
        
        String strType = s.substring(cmd.length(), idx);
        if(strType == null) return null;
        // trim applies to the whole type string, not to each part, so "<U 1 | 2>" gives "1 ",
        // which parseInt rejects; "<U>" gives "" and is rejected too.
        String[] typeArray = strType.trim().split("\\|");
        for(String tempType : typeArray){
            types.add(tempType);
        }
        
        TaggedText taggedText = new TaggedText();
        int typeCount = types.size();
        
        if(typeCount <= 0) return null;
        
        // 1.解析得到type
        try {
            taggedText.type = Integer.parseInt((String) types.get(0));
        } catch (NumberFormatException e) {
            return null;
        }
        // 2.解析得到args
        if(typeCount > 1) {
            List subTypes = new ArrayList();
            subTypes.addAll(types.subList(1, typeCount));
            taggedText.args = subTypes;
        }
        // 3.解析得到text
        taggedText.text = s.substring(idx + 1);
        // A tag with blank text is dropped, though the plain prefix before it has already been
        // added.
        if(taggedText.text == null || taggedText.text.trim().length() == 0) return null;
        
        return taggedText;
    }
    
    private static TaggedText createPlain(String text){
        TaggedText taggedText = new TaggedText();
        taggedText.type = defaultType;
        taggedText.text = text;
        return taggedText;
    }

    /**
     * 标签化字符串的类型
     */
    public final int getType() {
        return type;
    }
    
    /**
     * 判断标签化字符串
     */
    public final boolean isSpecial(){
        boolean r = false;
        switch (type) {
            case 1:case 2:case 4:
            case 101:case 102:case 103:
                r = true;
            break;
        }
        return r;
    }

    public final List getArgs() {
        return args;
    }
    
    /**
     * 返回字符串
     */
    public final String getText() {
        return text;
    }
    
    
    
}
