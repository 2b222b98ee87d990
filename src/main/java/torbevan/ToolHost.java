/*
 * Exposes a toolbar control's checked and enabled state, plus refresh and reset hooks.
 */
package torbevan;

public abstract interface ToolHost
{
  public abstract boolean isChecked();
  
  public abstract boolean isEnabled();
  
  public abstract void refresh();
  
  public abstract void reset();
}
