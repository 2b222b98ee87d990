/*
 * A contract for visibility, enabled and active flags and a mode, with a URL that defaults to
 * null.
 */
package us.zoom.contactscenter.im.view;

public interface StateProvider {

    public boolean isVisible();

    public boolean isEnabled();

    public boolean isActive();

    public int getMode();

    default String getUrl() { return null; }
}
