/* Stands in for the Waba VM's class library: a key press. */
package waba.ui;

public class KeyEvent extends Event
{
 public static final int KEY_PRESS = 100;
 /** The character typed, or 75000 and up for a special key (75004 up, 75009 Enter, ...). */
 public int key;
}
