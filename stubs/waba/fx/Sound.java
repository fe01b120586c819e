/* Stands in for the Waba VM's class library: the device's sound. */
package waba.fx;

public class Sound
{
 /**
  * Rings the terminal bell: the BEL character on standard output.
  */
 public static void beep()
 {
  System.out.print('\007');
  System.out.flush();
 }
}
