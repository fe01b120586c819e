/* Stands in for the Waba VM's class library: the VM itself. */
package waba.sys;

public class Vm
{
 /**
  * "Java" on the desktop, or the platform that the system property waba.platform names
  * (-Dwaba.platform=PalmOS).
  */
 public static String getPlatform()
 {
  return System.getProperty("waba.platform", "Java");
 }
}
