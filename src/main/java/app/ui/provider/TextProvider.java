/*
 * Returns text for an integer id.
 */
package app.ui.provider;

public interface TextProvider {

    String getText(int id);
}
