// Stand-in for the cluster libraries' utilities.
package oracle.cluster.impl.util;

public class Utils
{
  /**
   * The elements joined with commas.
   */
  public static String strArrToList(String[] arr)
  {
    return String.join(",", arr);
  }
}
