/*
 * Reads a UTF-8 template and substitutes its numbered placeholders.
 */
package core;

import java.io.IOException;

/**
 * Fills a markup template: each {i} becomes words[i], escaped for XML.
 */
public class TemplateRenderer {

    /**
     * Null where the template cannot be read.
     */
    public static String render(Resource template, String[] words) {
        try {
            String text = new String(template.getData(), "UTF-8");
            for (int i = 0; i < words.length; i++) {
                // & is escaped before <, so the &lt; added here is not turned into &amp;lt;.
                String word = StringUtil.replace(StringUtil.replace(words[i], "&", "&amp;"), "<", "&lt;");
                // Words go in by index order, so a word that contains {2} is itself replaced when
                // i reaches 2.
                text = StringUtil.replace(text, "{" + i + "}", word);
            }
            return text;
        } catch (IOException e) {
            ErrorLog.error("TemplateRenderer", template.toString(), e);
            return null;
        }
    }
}
