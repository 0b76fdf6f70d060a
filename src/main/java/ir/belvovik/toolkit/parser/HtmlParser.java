/*
 * Turns a small HTML-like XML document into a FlowPanel of widgets. parse pulls events from the
 * reader and maps each known start tag (p, img, hr, a, input, select and option, marque, text,
 * iframe, widget) to text, links, inputs, images or embedded widgets added to the root panel.
 * Per-parse state sits in fields (root, styleClass, eventListener), so the private add helpers
 * only work while parse is running and read the class of the latest start tag. A select is
 * assembled across option tags and added at its end tag. After the document, param may add a back
 * link; any exception in the loop makes parse return null instead of a partial panel.
 */
package ir.belvovik.toolkit.parser;

import core.AlphabeticFilter;
import core.CheckButton;
import core.Combo;
import core.ErrorLog;
import core.EventDispatcher;
import core.FlowContainer;
import core.FlowPanel;
import core.Graphic;
import core.ImageGraphic;
import core.ImageView;
import core.InputField;
import core.InputFilter;
import core.Link;
import core.ListItem;
import core.MarkupParser;
import core.Marquee;
import core.NumberFilter;
import core.NumberInput;
import core.Page;
import core.PatternFilter;
import core.RadioGroup;
import core.Resource;
import core.Separator;
import core.TextEdit;
import core.TextResources;
import core.Widget;
import core.XmlReader;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import belvovik.AhangePishvaz;

public class HtmlParser extends MarkupParser {

    /**
     * Panel receiving every widget of the current parse; it is what parse returns.
     */
    private FlowPanel root;
    /**
     * Class of the most recent start tag, reset on every start tag, including tags that add
     * nothing, so a previous tag's class never carries over.
     */
    private String styleClass;
    
    /**
     * One dispatcher per parse, shared by links, check buttons and combos so their commands all
     * reach the same listener.
     */
    private EventDispatcher eventListener;
    /**
     * When set, parse adds to this panel instead of creating one; the background flag and links
     * table are only given to a newly created panel.
     */
    private FlowPanel sharedRoot;

    @Override
    public Widget parse(XmlReader parser, Object[] param) {
        // param is not null-checked and its length is read directly, so it must be non-null.
        if (parser == null) {
            throw new IllegalArgumentException("null input");
        }
        // param[0] turns on the background only when it resolves to exactly true; an empty array
        // means no background.
        boolean background = param.length > 0 && "true".equals(resolve(param[0]));
        // Maps the shortcut attribute of a tags to their Link widgets.
        Hashtable links = new Hashtable();
        
        if(sharedRoot!=null)
            root=sharedRoot;
        else
            root = new FlowPanel(background, false,links);
        eventListener = new EventDispatcher();
        boolean leave = false;
        // Radio groups by name, local to this parse; a missing group attribute means the group
        // default.
        Hashtable radioGroup = new Hashtable();
        // The select being built: set at a select tag, filled by option tags, added to the panel
        // at the closing select. Options outside a select are dropped.
        InputField combo = null;
        
        try {
            while (true) {
                // Only START_TAG and END_TAG do work; END_DOCUMENT sets leave, and the loop exits
                // after the switch.
                switch (parser.next()) {
                    case XmlReader.END_DOCUMENT:
                        leave = true;
                        break;
                    case XmlReader.START_TAG: {
                        Object sclass = lookup(parser.getAttribute("", "class"));
                        styleClass = sclass == null ? null : sclass.toString();
                        if ("p".equals(parser.getName())) {
                            String visible = parser.getAttribute("", "visible");
                            String dir = parser.getAttribute("", "dir");
                            // With parse set to true the paragraph body is evaluated before being
                            // shown; otherwise it is shown as read.
                            if("true".equals(parser.getAttribute("", "parse"))){
                                addText(AhangePishvaz.instance.evaluate(parser.nextText()), visible,dir);
                            }else{
                                addText(parser.nextText(), visible,dir);
                            }
                        } else if ("img".equals(parser.getName())) {
                            addImages(parser.getAttribute("", "src"), parser.getAttribute("", "interval"));
                        } else if ("hr".equals(parser.getName())) {
                            Separator sep = new Separator(2);
                            String visible = parser.getAttribute("", "visible");
                            addWidget(sep, visible);
                        } else if ("a".equals(parser.getName())) {
                            String cmd = parser.getAttribute("", "href");
                            String visible = parser.getAttribute("", "visible");
                            String shortcut = parser.getAttribute("", "shortcut");
                            // The tag body is the link text and href its command; a shortcut
                            // attribute registers the link in links under that key.
                            Link w = addLink(parser.nextText(), cmd, visible);
                            if(shortcut!=null)
                                links.put(shortcut, w);
                        } else if ("input".equals(parser.getName())) {
                            String type = parser.getAttribute("", "type");
                            String onclick = parser.getAttribute("", "onclick");
                            String name = parser.getAttribute("", "name");
                            String value = parser.getAttribute("", "value");
                            String group = parser.getAttribute("", "group");
                            String checked = parser.getAttribute("", "checked");

                            String visible = parser.getAttribute("", "visible");
                            String inputLayout = parser.getAttribute("", "layout");


                            InputField w = null;
                            // Text and password fields share one path; a value is evaluated before
                            // display, and a missing value gives empty text.
                            if ("text".equals(type) || "password".equals(type)) {
                                //Edit
                                String filter = parser.getAttribute("", "filter");
                                String filtermode = parser.getAttribute("", "filtermode");
                                TextEdit edit = new TextEdit();
                                edit.setText(value == null ? "" : AhangePishvaz.instance.evaluate(value));
                                edit.setPassword("password".equals(type));
                                InputFilter filterp = null;

                                // number and number-en both use NumberFilter, the boolean telling
                                // them apart; these modes and alphabetic-en fix direction 0, the
                                // value addText uses for ltr.
                                if ("number".equals(filtermode) || "number-en".equals(filtermode)) {
                                    filterp = new NumberFilter("number-en".equals(filtermode));
                                    edit.setDirection(0);


                                } else if ("alphabetic-en".equals(filtermode)) {
                                    filterp = new AlphabeticFilter(this);
                                    edit.setDirection(0);

                                } else {
                                    // In any other mode a filter attribute becomes a pattern
                                    // filter, and direction follows c:layout: fa and ar give 1,
                                    // the rtl value, en gives 0, and any other value leaves the
                                    // edit's default.
                                    if (filter != null) {
                                        filterp = new PatternFilter(this, filter);

                                    }
                                    // c:layout must yield at least one element, and its first
                                    // element is cast to String.
                                    String layout = (String) AhangePishvaz.instance.getVariable("c:layout")[0];
                                    if ("fa".equals(layout)) {
                                        edit.setDirection(1);
                                    } else if ("ar".equals(layout)) {
                                        edit.setDirection(1);
                                    } else if ("en".equals(layout)) {
                                        edit.setDirection(0);
                                    }
                                }
                                
                                
                                if (filterp != null) {
                                    edit.setFilter(filterp);
                                }
                                w = new InputField(edit, name, root, inputLayout);
                                // Adding a text field switches a read-only root to editable and
                                // refreshes it.
                                if(root.isReadOnly()){
                                    root.setEditable(true);
                                    root.refresh();
                                }

                            } else if ("checkbox".equals(type) || "radio".equals(type)) {
                                //checkbox
                                CheckButton checkbox;
                                // Each checkbox or radio gets a group entry, but only radios are
                                // added to it; checkboxes stay independent. Style 2 is passed for
                                // radio, 1 for checkbox.
                                if (group == null) {
                                    group = "default";
                                }
                                RadioGroup k = (RadioGroup) radioGroup.get(group);
                                if (k == null) {
                                    k = new RadioGroup();
                                    radioGroup.put(group, k);
                                }
                                checkbox = new CheckButton(value, "radio".equals(type) ? 2 : 1);
                                // checked names a variable, not a state: the box is ticked only
                                // when that variable's first value equals true.
                                checkbox.setChecked(checked != null && "true".equals(AhangePishvaz.instance.getVariable(checked)[0]));
                                checkbox.setListener(eventListener);
                                if (onclick != null) {
                                    checkbox.setCommand(onclick);
                                }
                                if ("radio".equals(type)) {
                                    k.add(checkbox);
                                }
                                w = new InputField(checkbox, name, root, inputLayout);
                            } else if ("number".equals(type)) {
                                // Bounds default to 0 and 100; a non-numeric min or max throws
                                // NumberFormatException, which ends the whole parse with null.
                                NumberInput range = new NumberInput();
                                String min = parser.getAttribute("", "min");
                                if (min == null) {
                                    range.setMin(0);
                                } else {
                                    range.setMin(Integer.parseInt(min));
                                }
                                String max = parser.getAttribute("", "max");
                                if (max == null) {
                                    range.setMax(100);
                                } else {
                                    range.setMax(Integer.parseInt(max));
                                }

                                w = new InputField(range, name, root, inputLayout);
                            }
                            if (w != null) {
                                addWidget(w, visible);
                            }
                        } else if ("select".equals(parser.getName())) {
                            Combo dropdown = new Combo();
                            // Unlike input tags, the combo's InputField gets no root and no
                            // layout, and it is not added until its closing tag.
                            combo = new InputField(dropdown, parser.getAttribute("", "name"), null, null);
                            dropdown.setListener(eventListener);
                            String onchange = parser.getAttribute("", "onchange");
                            if (onchange != null) {
                                dropdown.setCommand(onchange);
                            }
                        } else if ("option".equals(parser.getName())) {
                            if (combo != null) {
                                String selected = parser.getAttribute("", "selected");
                                String cmd = parser.getAttribute("", "value");
                                ListItem item = new ListItem(parser.nextText(), cmd);
                                // selected names a variable like checked; each selected option
                                // moves the selection to itself, so the last selected option wins.
                                boolean isSelected = (selected != null && "true".equals(AhangePishvaz.instance.getVariable(selected)[0]));
                                if (item != null) {
                                    Combo dropdown = (Combo) combo.getWidget();
                                    dropdown.addItem(item);
                                    if (isSelected) {
                                        dropdown.setSelectedIndex(dropdown.size() - 1);
                                    }
                                }
                            }
                        } else if ("marque".equals(parser.getName())) {
                            String visible = parser.getAttribute("", "visible");
                            Marquee w = new Marquee(parser.nextText());
                            addWidget(w, visible);
                        } else if ("text".equals(parser.getName())) {
                            try {
                                String dir = parser.getAttribute("", "dir");
                                // src is resolved, read whole and decoded as UTF-8; any failure is
                                // logged and only this tag is skipped.
                                Resource url = new Resource(resolve(parser.getAttribute("", "src")));
                                byte[] data = url.getData();
                                String text = new String(data, "UTF-8");
                                addText(text, parser.getAttribute("", "visible"),dir);
                            } catch (Exception ex) {
                                ErrorLog.error("HtmlParser", null, ex);
                            }
                        } else if ("iframe".equals(parser.getName())) {
                            String src = parser.getAttribute("", "src");
                            if (src != null) {
                                try {
                                    // src is executed and its first result used: a Page
                                    // contributes each child of its container, another Widget is
                                    // added whole, and null adds nothing; errors are logged and
                                    // parsing continues.
                                    Object o = AhangePishvaz.instance.execute(src, false)[0];
                                    if (o != null) {
                                        if (o instanceof Page) {
                                            FlowPanel flow2 = (FlowPanel) o;
                                            int z = flow2.getContainer().getCount();
                                            for (int i = 0; i < z; i++) {
                                                addWidget(flow2.getContainer().getChild(i), null);
                                            }
                                        } else if (o instanceof Widget) {
                                            addWidget((Widget) o, null);
                                        }
                                    }
                                } catch (Exception ex) {
                                    ErrorLog.error("HtmlParser", null, ex);
                                }
                            }
                        } else if ("widget".equals(parser.getName())) {
                            String src = parser.getAttribute("", "src");
                            // command is the fallback for src. Unlike iframe, errors here are not
                            // caught locally, so they end the parse with null. A FlowPanel result
                            // is unpacked child by child.
                            if (src == null) {
                                src = parser.getAttribute("", "command");
                            }
                            if (src != null) {
                                Widget w = (Widget) AhangePishvaz.instance.execute(src, false)[0];
                                if (w != null) {
                                    if (w instanceof FlowPanel) {
                                        FlowContainer fl = ((FlowPanel) w).getContainer();
                                        for (int i = 0; i < fl.getCount(); i++) {
                                            addWidget(fl.getChild(i), null);
                                        }
                                    } else {
                                        addWidget(w, null);
                                    }

                                }
                            }
                        }
                        break;
                    }
                    case XmlReader.END_TAG:
                        // The finished combo is added at the closing select, after the widgets
                        // that preceded it.
                        if ("select".equals(parser.getName()) && combo != null) {
                            addWidget(combo, null);
                            combo = null;
                        }
                        break;
                    case XmlReader.TEXT:
                        break;
                    default:
                        break;

                }
                if (leave) {
                    break;
                }
            }
        } catch (Exception e) {
            // The partial panel is discarded, and the back link below is not added.
            ErrorLog.error("HtmlParser", "Error in HTML", e);
            return null;
        }
        // param[1] evaluating to true appends a back link with class back and command c:back after
        // all tag content.
        if (param.length > 1 && "true".equals(AhangePishvaz.instance.evaluate(param[1]))) {
            styleClass = "back";
            addLink(TextResources.getInstance().getText("back"), "c:back", null);

        }
        return root;
    }

    /**
     * Null text adds nothing. visible hides the widget only when it evaluates to exactly false;
     * dir accepts rtl (1) and ltr (0), and other values keep the default.
     */
    private void addText(String text, Object visible,Object dir) {
        if (text != null) {
            Widget w = root.addText(text, styleClass);
            if(visible!=null)
            {
                String v=AhangePishvaz.instance.evaluate(visible); 
                w.setVisible(!"false".equals(v));
            }
            if(dir!=null)
            {
                String v=AhangePishvaz.instance.evaluate(dir); 
                if("rtl".equals(v))
                    w.setDirection(1);
                else if("ltr".equals(v))
                    w.setDirection(0);
            }
        }
    }

    /**
     * Unlike addText and addWidget, visible is wrapped in braces before evaluation: visible x is
     * evaluated as {x}.
     */
    private Link addLink(String text, String command, Object visible) {
        Link w = root.addLink(text, styleClass);
        w.setListener(eventListener);
        w.setCommand(command);
        if (visible != null) {
            String v = AhangePishvaz.instance.evaluate(new StringBuffer().append("{").append(visible).append("}").toString());
            w.setVisible(!"false".equals(v));
        }
        return w;
    }

    /**
     * Appends to root's container; visible follows the same false-only rule as addText.
     */
    private void addWidget(Widget w, Object visible) {
        root.getContainer().add(w);
        if (visible != null) {
            String v = AhangePishvaz.instance.evaluate(visible);
            w.setVisible(!"false".equals(v));
        }
    }

    /**
     * The resolved src is split on semicolons and each part is resolved again and decoded. Missing
     * or failing images are logged and skipped, so the slider holds only those that loaded,
     * possibly none.
     */
    private void addImages(String srcLine, String interval) {
        String[] src = AhangePishvaz.instance.split(resolve(srcLine), ';');
        Vector images = new Vector();
        for (int i = 0; i < src.length; i++) {
            InputStream in = null;
            try {
                Resource url = new Resource(resolve(src[i]));
                in = url.openInputStream();

                if (in != null) {
                    Image image = Image.createImage(in);
                    Graphic icon = new ImageGraphic(image);
                    images.addElement(icon);
                } else {
                    ErrorLog.error("HtmlParser", "Image not found", null);
                }
            } catch (Exception e) {
                ErrorLog.error("HtmlParser", "Error load image: " + srcLine, e);
            }finally{
                try{
                    if(in!=null)
                    in.close();
                }catch(Exception ex){}
            }
        }
        // The delay defaults to 1000; a non-numeric interval is logged and keeps that default.
        int delay = 1000;
        if (interval != null) {
            try {
                delay = Integer.parseInt(interval);
            } catch (Exception e) {
                ErrorLog.error("HtmlParser", null, e);
            }
        }
        // The Vector is copied into an array in load order for ImageView.
        Graphic[] imgs = new Graphic[images.size()];
        for (int j = 0; j < imgs.length; j++) {
            imgs[j] = (Graphic) images.elementAt(j);
        }
        ImageView slider = new ImageView(imgs, delay);
        addWidget(slider, null);
    }
}
