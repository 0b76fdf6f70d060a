/*
 * Decides whether an input takes a given text.
 */
package core;

/**
 * Decides which texts an input takes.
 */
public interface InputFilter {

    boolean accept(String text);
}
