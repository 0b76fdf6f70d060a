package core;

/**
 * What the desktop shows.
 */
public abstract class Page extends Widget {
}
