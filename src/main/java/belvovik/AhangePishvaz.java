/*
 * Starts the MIDlet, keeps the one Desktop and the table of variables, and turns command strings
 * into actions. execute is the hub: startup, widgets and marker clicks all send strings here, and
 * each string either pops a page, runs a dictionary lookup, or is parsed by the HTML or map parser
 * and pushed onto the Desktop. evaluate fills {name} placeholders from the inputs of the top page,
 * falling back to the variables loaded from /variables.txt. Other classes reach this object
 * through the static instance, so the MIDlet must be constructed before any of them run.
 */
package belvovik;

import core.Desktop;
import core.ErrorLog;
import core.IndexItem;
import core.MarkupParser;
import core.Page;
import core.StringUtil;
import core.TextResources;
import core.ToolkitEvent;
import core.ValueProvider;
import core.Widget;

import ir.belvovik.toolkit.parser.DicParser;
import ir.belvovik.toolkit.parser.HtmlParser;
import ir.belvovik.toolkit.parser.MapParser2;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The application: shows index.html on the desktop and runs the commands of its pages.
 */
public class AhangePishvaz extends MIDlet {

    /**
     * Set in the constructor; EventDispatcher, MarkerClickHandler and DictionaryCommandHandler
     * reach the application through it.
     */
    public static AhangePishvaz instance;
    private Desktop display;
    private Hashtable variables;

    public AhangePishvaz() {
        instance = this;
    }

    protected void startApp() {
        // startApp can run again after a pause, so the setup runs only on the first call, while
        // display is still null.
        if (display == null) {
            // Variables are loaded before the first page is parsed, because evaluate and
            // getVariable read this table.
            variables = TextResources.load("/variables.txt");
            display = new Desktop();
            Display.getDisplay(this).setCurrent(display);
            // The Desktop must be current before the first page is executed, because execute
            // pushes that page onto it.
            execute("index.html", true);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public Desktop getDisplay() {
        return display;
    }

    /**
     * One element: the value of the variable, or null.
     */
    public Object[] getVariable(String name) {
        // Wrapped in a one-element array so that callers get an array even when the variable is
        // absent and the value is null.
        return new Object[]{variables.get(name)};
    }

    /**
     * Each {name} becomes the value of name on the page on top, else the variable's, else "".
     */
    public String evaluate(Object expr) {
        if (expr == null) {
            return null;
        }
        String text = expr.toString();
        StringBuffer out = new StringBuffer();
        int start = 0;
        // Stops at the first '{' that has no '}' after it, so that brace and the rest of the text
        // are copied unchanged. For example, "Hi {n}!" finds open 3 and close 5, appends "Hi " and
        // the value of n, then sets start to 6, and the final append adds "!".
        for (int open; (open = text.indexOf('{', start)) >= 0 && text.indexOf('}', open) > 0;) {
            int close = text.indexOf('}', open);
            String name = text.substring(open + 1, close);
            // A FlowPanel on top answers from its form inputs, so values typed into the current
            // page take priority over the variables.
            Object value = display.getTop() instanceof ValueProvider ? ((ValueProvider) display.getTop()).getValue(name) : null;
            if (value == null) {
                value = getVariable(name)[0];
            }
            out.append(text.substring(start, open)).append(value == null ? "" : value);
            start = close + 1;
        }
        return out.append(text.substring(start)).toString();
    }

    /**
     * The parts of the query of url, split on '&'.
     */
    public Object[] getParameters(String url) {
        int query = url.indexOf('?');
        // For example, "list.html?a=1&b=2" gives {"a=1", "b=2"}, and a URL without '?' gives an
        // empty array.
        return query < 0 ? new Object[0] : split(url.substring(query + 1), '&');
    }

    public String[] split(String text, char c) {
        return StringUtil.splitChar(text, c);
    }

    /**
     * c:back, dic:index,title[,template...], or the URL of a page, parsed and, with show, shown.
     * Gives at least one element, null where there is no result.
     */
    public Object[] execute(String command, boolean show) {
        try {
            // Back returns {null}, and so does a dic: command, because neither produces a widget.
            if ("c:back".equals(command)) {
                display.back();
            } else if (command.startsWith("dic:")) {
                // args[0] names the index resource and args[1] the title looked up in it; the
                // whole array is also handed to the DicParser. A command with fewer than two parts
                // throws, and the exception is caught and logged below.
                String[] args = split(command.substring(4), ',');
                DicParser dic = new DicParser();
                dic.setArguments(args);
                dic.execute(new ToolkitEvent(IndexItem.find(args[0], args[1])));
            } else {
                // Only the part before '?' chooses the parser; the whole command, query included,
                // is still passed to load.
                String path = command.indexOf('?') < 0 ? command : command.substring(0, command.indexOf('?'));
                // Paths ending in .map go to the map parser, and everything else to the HTML
                // parser. For example, "city.map?z=3" uses MapParser2.
                MarkupParser parser = path.endsWith(".map") ? (MarkupParser) new MapParser2() : new HtmlParser();
                Widget w = parser.load(command, getParameters(command));
                // The widget is returned even when it is not shown or is not a Page, so callers
                // can use it themselves.
                if (show && w instanceof Page) {
                    display.show((Page) w);
                }
                return new Object[]{w};
            }
        } catch (Exception e) {
            // Any failure is logged with the command as the message, and the caller gets {null}
            // instead of an exception.
            ErrorLog.error("AhangePishvaz", command, e);
        }
        return new Object[]{null};
    }
}
