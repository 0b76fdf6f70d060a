/*
 * Stand-in for JSR-179 (Location API), which no registry serves: only what the application
 * calls. Required qualities of a position; the stand-in has none.
 */
package javax.microedition.location;

/**
 * Has no settings here, unlike the accuracy and power criteria in JSR-179.
 */
public class Criteria {
}
