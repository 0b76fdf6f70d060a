/*
 * A widget that shows an animation of Graphic frames. Null frames are dropped. It is sized to the
 * first frame, and with more than one frame a Timer advances the frame every delay milliseconds
 * and repaints.
 */
package core;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Shows the first of its frames, and the next one every delay ms where there are more.
 */
public class ImageView extends Widget {

    Graphic[] frames = new Graphic[0];
    /**
     * The frame being painted; it wraps to 0 after the last frame.
     */
    private int frame;

    public ImageView() {
    }

    public ImageView(Graphic[] frames, int delay) {
        setImages(frames, DEFAULT_ALIGN);
        // Checked after null frames are dropped, so two frames of which one is null start no
        // timer.
        if (this.frames.length > 1) {
            new Timer().schedule(new TimerTask() {
                public void run() {
                    // Runs on the Timer thread. For example, with 3 frames the sequence is 0, 1,
                    // 2, 0.
                    frame = (frame + 1) % ImageView.this.frames.length;
                    repaint();
                }
            }, delay, delay);
        }
    }

    /**
     * Null frames are skipped.
     */
    public void setImages(Graphic[] frames, int align) {
        // The align argument is not used.
        Vector v = new Vector();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != null) {
                v.addElement(frames[i]);
            }
        }
        this.frames = new Graphic[v.size()];
        v.copyInto(this.frames);
    }

    public Size getPreferredSize() {
        // With no frames the view is 0 by 0 and paints nothing.
        return frames.length == 0 ? new Size(0, 0) : new Size(frames[0].getWidth(), frames[0].getHeight());
    }

    public void paint(Graphics g) {
        if (frames.length > 0) {
            // The frame is painted at the top-left corner of the widget's bounds.
            frames[frame].paint(g, offset.x, offset.y);
        }
    }
}
