/*
 * Opens a dialog that displays one index item. execute takes the IndexItem from the event, builds
 * a DictionaryLoader, has it load its content, then shows it. Loading turns the item's title and
 * description into HTML, either through a template resource named by argument 2 or through a
 * built-in page of paragraphs. It passes that HTML with a two-element-or-template parameter array
 * to HtmlParser, and the resulting FlowPanel becomes the dialog body. The loader also answers
 * value lookups by delegating to that panel.
 */
package ir.belvovik.toolkit.parser;

import core.ActionHandler;
import core.DefaultXmlReader;
import core.DefaultXmlWriter;
import core.DialogBox;
import core.DictionaryCommandHandler;
import core.ErrorLog;
import core.FlowPanel;
import core.IndexItem;
import core.Resource;
import core.StringSource;
import core.StringUtil;
import core.TemplateRenderer;
import core.TextOutput;
import core.ToolkitEvent;
import core.ValueProvider;
import core.XmlWriter;

import belvovik.AhangePishvaz;

public class DicParser extends ActionHandler {

    @Override
    public void execute(ToolkitEvent event) {
        // The event source must be an IndexItem; any other source fails this cast with
        // ClassCastException.
        IndexItem index = (IndexItem) event.getSource();
        DictionaryLoader dlg = new DictionaryLoader(this, index);
        // start runs before show, so the dialog already holds its parsed content when it is
        // displayed.
        dlg.start();
        AhangePishvaz.instance.getDisplay().show(dlg);
    }
    /**
     * Dialog and value provider built around one index item; content stays null until load fills
     * it.
     */
    public static class DictionaryLoader extends DialogBox implements ValueProvider {

        private FlowPanel content;
        private String title;
        private final DicParser owner;
        private IndexItem i;

        public DictionaryLoader(DicParser owner, IndexItem i) {
            super(null, true, true, 3);
            this.owner = owner;
            content = null;
            this.i = i;
            setHandler(new DictionaryCommandHandler(this, owner, i));
        }

        /**
         * setContent receives whatever load left in content, including null when parsing failed.
         */
        void start() {
            load();
            setContent(content);
        }

        public void load() {
            title = i.getTitle();
            // The Java literals here are two backslashes and one backslash, so doubled backslashes
            // in the description are collapsed before the split below.
            String word = StringUtil.replace(i.getDescription(), "\\\\", "\\");
            // The separator is the two-character text backslash followed by n, not a newline;
            // prefixing the title makes words[0] the title. Example: title cat and description
            // pet, backslash-n, animal give words {cat, pet, animal}.
            word = title + "\\n" + word;
            String[] words = StringUtil.split(word, "\\n");
            String header = null;
            Object[] param = null;
            // A template is used only when argument 2 exists and its text is non-empty; the
            // evaluated URL feeds both the renderer and the parameter lookup.
            if (owner.getArguments().length > 2 && owner.getArguments()[2].toString().length() > 0) {
                String url = AhangePishvaz.instance.evaluate(owner.getArguments()[2]);
                Resource dic = new Resource(url);
                header = TemplateRenderer.render(dic, words);
                param = AhangePishvaz.instance.getParameters(url);
            }
            // The built-in page is used when no template was configured or rendering gave null; if
            // writing fails, the error is logged and header stays null.
            if (header == null) {
                try {
                    TextOutput sw = new TextOutput();
                    XmlWriter xs = new DefaultXmlWriter();
                    xs.setOutput(sw);
                    xs.startDocument("UTF-8", Boolean.TRUE);
                    {
                        xs.startTag("", "html");
                        {
                            xs.startTag("", "body");//body
                            {

                                xs.startTag("", "p");
                                {
                                    xs.attribute("", "class", "title");
                                    xs.text(title);
                                }
                                xs.endTag("", "p");
                                // One paragraph per entry; words[0] is the title above.
                                for (int k = 1; k < words.length; k++) {
                                    xs.startTag("", "p");
                                    xs.text(words[k]);
                                    xs.endTag("", "p");
                                }
                            }
                            xs.endTag("", "body");//body
                        }
                        xs.endTag("", "html");
                    }
                    xs.endDocument();
                    header = sw.getBuffer().toString();
                } catch (Exception ex) {
                    ErrorLog.error("DicParser", null, ex);
                }
            }
            // Example: with only four arguments, neither index 4 nor 5 exists, so param becomes
            // {false, true}, meaning no panel background and a back link added by HtmlParser.
            if (param == null || param.length == 0) {
                String background = owner.getArguments().length > 4 ? AhangePishvaz.instance.evaluate(owner.getArguments()[4]) : "false";
                String backLink = owner.getArguments().length > 5 ? AhangePishvaz.instance.evaluate(owner.getArguments()[5]) : "true";
                param = new Object[]{background, backLink};
            }
            HtmlParser htmlParser = new HtmlParser();
            // The template's parameters, else arguments 4 and 5, give the background and back link.
            // HtmlParser returns null on any parse error, so content may be null.
            content = (FlowPanel) htmlParser.parse(new DefaultXmlReader(new StringSource(header)), param);
        }

        @Override
        public String getText() {
            // getText and getLabel return null for every id; only getValue answers, through the
            // parsed panel.
            return null;
        }

        @Override
        public String getLabel(Object ID) {
            return null;
        }

        @Override
        public String getValue(Object ID) {
            return content.getValue(ID);
        }
    }
}
