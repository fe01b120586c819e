/*
 * Stands in for the Waba VM's class library: a record database as on PalmOS, kept in one file of
 * the working directory, the catalog's name with ".cat" added.
 */
package waba.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Catalog
{
 public static final int READ_WRITE = 3, CREATE = 4;
 java.io.File path;
 /** The records while the catalog is open, null when it is not. */
 ArrayList<byte[]> records;
 /** The current record, -1 for none, and the place in it where reading and writing go on. */
 int rec = -1, pos;

 /**
  * READ_WRITE opens an existing catalog; CREATE also makes one when there is none.
  */
 public Catalog(String name, int mode)
 {
  path = new java.io.File(name + ".cat");
  if (path.isFile())
  {
   try
   {
    DataInputStream in = new DataInputStream(new FileInputStream(path));
    records = new ArrayList<byte[]>();
    for (int n = in.readInt(); n > 0; n--)
    {
     byte r[] = new byte[in.readInt()];
     in.readFully(r);
     records.add(r);
    }
    in.close();
   }
   catch (IOException e)
   {
    records = null;
   }
  }
  else if (mode == CREATE)
   records = new ArrayList<byte[]>();
 }

 public boolean isOpen()
 {
  return records != null;
 }

 /**
  * Makes record i the current one, at its start; false when there is no such record.
  */
 public boolean setRecordPos(int i)
 {
  rec = (i >= 0 && i < records.size()) ? i : -1;
  pos = 0;
  return rec >= 0;
 }

 /**
  * Adds a record of size zero bytes at the end and makes it the current one.
  */
 public void addRecord(int size)
 {
  records.add(new byte[size]);
  setRecordPos(records.size() - 1);
 }

 /**
  * Returns the count of bytes read from the current record, -1 when there is none.
  */
 public int readBytes(byte b[], int off, int count)
 {
  return copy(b, off, count, false);
 }

 public int writeBytes(byte b[], int off, int count)
 {
  return copy(b, off, count, true);
 }

 int copy(byte b[], int off, int count, boolean write)
 {
  if (rec < 0)
   return -1;
  byte r[] = records.get(rec);
  int n = Math.min(count, r.length - pos);
  if (write)
   System.arraycopy(b, off, r, pos, n);
  else
   System.arraycopy(r, pos, b, off, n);
  pos += n;
  return n;
 }

 /**
  * Stores the records in the catalog's file.
  */
 public void close()
 {
  try
  {
   DataOutputStream out = new DataOutputStream(new FileOutputStream(path));
   out.writeInt(records.size());
   for (byte r[] : records)
   {
    out.writeInt(r.length);
    out.write(r);
   }
   out.close();
  }
  catch (IOException e)
  {
  }
  records = null;
 }

 public void delete()
 {
  records = null;
  path.delete();
 }
}
