/* Stands in for the Waba VM's class library: conversions between numbers and text. */
package waba.sys;

public class Convert
{
 public static String toString(int i)
 {
  return String.valueOf(i);
 }

 /**
  * The number that s spells, "0057" gives 57; 0 when it spells none, as the VM throws nothing.
  */
 public static int toInt(String s)
 {
  try
  {
   return Integer.parseInt(s);
  }
  catch (NumberFormatException e)
  {
   return 0;
  }
 }
}
