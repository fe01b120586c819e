/* Stands in for the Waba VM's class library: the time of the clock. */
package waba.sys;

public class Time
{
 public int second, millis;

 public Time()
 {
  long t = System.currentTimeMillis();
  second = (int)(t / 1000 % 60);
  millis = (int)(t % 1000);
 }
}
