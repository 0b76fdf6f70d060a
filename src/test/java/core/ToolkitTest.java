/*
 * Boots the app once in a headless MicroEmulator, opens pages through
 * AhangePishvaz.instance.execute, presses keys and scripts TextBox edits, then compares a
 * pipe-joined summary of the top page's visible children. The filter, radio group and ZoomLevel
 * checks run on objects built directly.
 */
package core;

import static org.junit.Assert.*;

import belvovik.AhangePishvaz;
import ir.belvovik.toolkit.parser.HtmlParser;
import ir.belvovik.toolkit.parser.MapParser2;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs as the app runs them, in MicroEmulator headless.
 */
public class ToolkitTest {

    @BeforeClass
    public static void start() {
        // Starts only if no instance exists yet, so one emulator serves every test.
        if (AhangePishvaz.instance == null) {
            org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "belvovik.AhangePishvaz"});
        }
    }

    static Desktop desktop() {
        return AhangePishvaz.instance.getDisplay();
    }

    static Page open(String command) {
        // Returns whatever page the desktop has on top afterwards, which is the old top if the
        // command opened nothing.
        AhangePishvaz.instance.execute(command, true);
        return desktop().getTop();
    }

    /** The texts of the visible labels, and the widgets' class names. */
    static String texts(Page page) {
        // A DialogBox is unwrapped to its content, which must then be a FlowPanel, as must any
        // other page.
        FlowContainer c = ((FlowPanel) (page instanceof DialogBox ? ((DialogBox) page).content : page)).getContainer();
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < c.getCount(); i++) {
            Widget w = c.getChild(i);
            // Hidden widgets add nothing; a label adds its text and any other widget its class
            // name, each followed by '|'.
            b.append(!w.visible ? "" : w instanceof Label ? ((Label) w).getText() + "|" : w.getClass().getSimpleName() + "|");
        }
        return b.toString();
    }

    static Widget field(Page form, String name) {
        FlowContainer c = ((FlowPanel) form).getContainer();
        for (int i = 0; ; i++) {
            if (c.getChild(i) instanceof InputField && name.equals(((InputField) c.getChild(i)).name)) {
                return ((InputField) c.getChild(i)).getWidget();
            }
        }
    }

    static void edit(Widget input, String text) {
        TextEdit edit = (TextEdit) input;
        // FIRE creates and shows the TextBox; setting its string and sending OK then acts as a
        // typed and confirmed edit.
        edit.keyPressed(0, Canvas.FIRE);
        edit.box.setString(text);
        edit.commandAction(TextEdit.OK, edit.box);
    }

    @Test
    public void htmlPageLinksShortcutAndBack() {
        Page index = open("index.html");
        // The third child of the index page is an ImageView with two frames.
        assertEquals(2, ((ImageView) ((FlowPanel) index).getContainer().getChild(2)).frames.length);
        index.keyPressed('1', 0);
        Page page = desktop().getTop();
        // One line keeps {c:layout} literal while the next shows it resolved to fa.
        assertEquals("Page|Layout: {c:layout}|Layout: fa|A page built from markup: text, links, images and forms.|"
                + "Embedded one|Embedded two|Back|", texts(page));
        FlowContainer c = ((FlowPanel) page).getContainer();
        // The last child is Back; FIRE on it must bring back the very same index page object.
        c.getChild(c.getCount() - 1).keyPressed(0, Canvas.FIRE);
        assertSame(index, desktop().getTop());
    }

    @Test
    public void embeddedPageShowsEachWidgetOnce() {
        assertEquals("Toolkit|Welcome: this line scrolls when it is wider than the screen.|ImageView|1 Page|3 Form|5 Map|7 Cat|9 Dog|"
                + "Separator|Embedded one|Embedded two|", texts(open("index.html")));
    }

    @Test
    public void formValuesReachTheNextPage() {
        Page form = open("form.html?true&true");
        edit(field(form, "name"), "Reza");
        // 4a is rejected by the age filter, so OK keeps the previous value, an empty string.
        edit(field(form, "age"), "4a");
        assertEquals("", field(form, "age").getValue());
        edit(field(form, "age"), "42");
        field(form, "color").keyPressed(0, Canvas.FIRE);
        Widget count = field(form, "count");
        // LEFT at the minimum leaves the count at 1, so its min is 1.
        count.keyPressed(0, Canvas.LEFT);
        assertEquals("1", count.getValue());
        // Six RIGHT steps from 1 stop at 5, which shows the clamp at max.
        for (int i = 0; i < 6; i++) {
            count.keyPressed(0, Canvas.RIGHT);
        }
        // The result page shows the values entered above, so it is opened after all edits.
        assertEquals("Name: Reza, age: 42, news: news, colour: red, count: 5, size: L|Back|", texts(open("result.html?true&true")));
    }

    @Test
    public void filtersAndRadioGroup() {
        assertTrue(new NumberFilter(true).accept("0123456789"));
        assertFalse(new NumberFilter(true).accept("\u06F1\u06F2"));
        assertTrue(new NumberFilter(false).accept("\u06F1\u06F23"));
        assertFalse(new NumberFilter(false).accept("1a"));
        HtmlParser parser = new HtmlParser();
        // a-c and 0-9 are ranges and '.' is a literal; the 'd' in abd fails.
        assertTrue(new PatternFilter(parser, "a-c0-9.").accept("ab1.c9"));
        assertFalse(new PatternFilter(parser, "a-c0-9.").accept("abd"));
        assertTrue(new AlphabeticFilter(parser).accept("aZ"));
        assertFalse(new AlphabeticFilter(parser).accept("a1"));
        CheckButton red = new CheckButton("red", 2);
        CheckButton blue = new CheckButton("blue", 2);
        RadioGroup group = new RadioGroup();
        group.add(red);
        group.add(blue);
        // Selecting blue must uncheck red, and pressing blue a second time must leave it checked.
        red.keyPressed(0, Canvas.FIRE);
        blue.keyPressed(0, Canvas.FIRE);
        blue.keyPressed(0, Canvas.FIRE);
        assertFalse(red.isChecked());
        assertTrue(blue.isChecked());
    }

    @Test
    public void dictionaryDialogWithAndWithoutTemplate() {
        Page below = open("index.html");
        // The arguments are the word list, the word and a template page; the dialog lists the
        // word, its entry and Back.
        assertEquals("cat|A small animal|that purrs|Back|", texts(open("dic:dic/words.txt,cat,dic/entry.html")));
        desktop().commandAction(new Command("Back", Command.BACK, 1), desktop());
        assertSame(below, desktop().getTop());
        // Without a template the dialog shows only the word and its text, with no Back label.
        assertEquals("dog|A loyal animal|", texts(open("dic:dic/words.txt,dog,,,,false")));
        desktop().commandAction(new Command("Back", Command.BACK, 1), desktop());
        // An unknown word opens nothing, so the index page stays on top.
        assertSame(below, open("dic:dic/words.txt,cow"));
    }

    static MarkerLayer markers(MapScreen screen, int layer) {
        return (MarkerLayer) screen.map.layers.elementAt(layer);
    }

    @Test
    public void mapZoomMarkersAndLocate() {
        Page below = open("index.html");
        MapScreen map = (MapScreen) open("maps/city.map");
        assertEquals(1, markers(map, 1).provider.getMarkers().size());
        // '#' moves to the next level, whose marker file gives two markers.
        map.keyPressed(Canvas.KEY_POUND, 0);
        assertEquals(2, markers(map, 1).provider.getMarkers().size());
        // There is no third level, so a further '#' is not consumed.
        assertFalse(map.keyPressed(Canvas.KEY_POUND, 0));
        map.keyPressed(Canvas.KEY_STAR, 0);
        assertEquals(1, markers(map, 1).provider.getMarkers().size());
        map.keyPressed(0, Canvas.RIGHT);
        assertFalse(map.keyPressed(0, Canvas.FIRE));
        map.keyPressed(0, Canvas.LEFT);
        map.keyPressed(0, Canvas.FIRE);
        assertEquals("Page", texts(desktop().getTop()).substring(0, 4));
        // The locate query sets the map's centre latitude exactly to the given value.
        map = (MapScreen) open("maps/city.map?locate&35.65&51.45&&{c:layout}&c:back");
        assertEquals(35.65, map.map.latitude, 0);
        map.keyPressed(0, Canvas.FIRE);
        assertEquals("Page", texts(desktop().getTop()).substring(0, 4));
        assertEquals(35.66, ((MapScreen) open("maps/city.map?locate&35.66&51.45")).map.latitude, 0);
        // Builds a map straight from inline markup with no param array; its default marker file
        // gives one marker.
        map = (MapScreen) new MapParser2().parse(new DefaultXmlReader(new StringSource("<map><layer-image><zoom parametters="
                + "'0,0,0,1,1,128,35.8,51.3,35.6,51.5' default='maps/markers0.xml'/></layer-image><zoom-manager/></map>")), null);
        assertEquals(1, markers(map, 1).provider.getMarkers().size());
    }

    @Test
    public void zoomLevelPixelsAndTiles() {
        // Four 128-pixel tiles each way over 0.2 degrees, so 512 pixels span the bounds.
        ZoomLevel level = new ZoomLevel(1, 0, 0, 3, 3, 128, 35.8, 51.3, 35.6, 51.5, "t/{z}-{x}-{y}.png", null);
        assertEquals(256, level.getX(51.4));
        assertEquals(128, level.getY(35.75));
        // Round trips must land within one pixel's worth of degrees, 0.2/512.
        assertEquals(51.4, level.getLongitude(level.getX(51.4)), 0.2 / 512);
        assertEquals(35.65, level.getLatitude(level.getY(35.65)), 0.2 / 512);
        assertEquals("t/1-3-2.png", level.getTileUrl(3, 2));
    }
}
