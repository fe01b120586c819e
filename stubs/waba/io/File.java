/* Stands in for the Waba VM's class library: a file in the working directory. */
package waba.io;

import java.io.IOException;
import java.io.RandomAccessFile;

public class File
{
 public static final int READ_ONLY = 1, CREATE = 2;
 java.io.File path;
 RandomAccessFile f;

 /**
  * READ_ONLY opens an existing file and is not open when there is none; CREATE makes the file
  * anew, empty.
  */
 public File(String name, int mode)
 {
  path = new java.io.File(name);
  try
  {
   if (mode == CREATE)
   {
    f = new RandomAccessFile(path, "rw");
    f.setLength(0);
   }
   else if (path.isFile())
    f = new RandomAccessFile(path, "r");
  }
  catch (IOException e)
  {
   f = null;
  }
 }

 public boolean isOpen()
 {
  return f != null;
 }

 /**
  * Returns the count of bytes read, -1 at the end of the file.
  */
 public int readBytes(byte b[], int off, int count)
 {
  try
  {
   return f.read(b, off, count);
  }
  catch (IOException e)
  {
   return -1;
  }
 }

 public int writeBytes(byte b[], int off, int count)
 {
  try
  {
   f.write(b, off, count);
   return count;
  }
  catch (IOException e)
  {
   return -1;
  }
 }

 public void close()
 {
  try
  {
   f.close();
  }
  catch (IOException e)
  {
  }
  f = null;
 }

 public void delete()
 {
  if (f != null)
   close();
  path.delete();
 }
}
