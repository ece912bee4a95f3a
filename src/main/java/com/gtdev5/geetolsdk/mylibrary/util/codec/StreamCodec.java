package com.gtdev5.geetolsdk.mylibrary.util.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Superclass of block based stream codecs.
 * 
 */
public abstract class StreamCodec
{
  /** Size of the encoded size block in bytes. */
  protected abstract int getEncodedBlockSize();


  /** Number of encoded bytes handed to one decodeBlock call (one atom). */
  protected abstract int getAtomSize();


  /**
   * Read up to "buffSize" bytes from the input stream. This method differs from
   * read( buffer ) in that it does not return until "buffSize" bytes have been
   * read, or the end of file has been detected. Thus a stream which is
   * returning one byte at a time will be read correctly by this method.
   * 
   * <p>
   * This method returns -1 if there are no more bytes available, otherwise it
   * returns the number of bytes read.
   * </p>
   * 
   * @param stream
   * @param buffer
   * @param offset
   * @param buffSize
   * @return number of bytes read
   * @throws IOException
   */
  protected int readUpTo( InputStream stream, byte[] buffer, int offset, int buffSize )
      throws IOException
  {
    int count;
    for ( count = 0; count < buffSize; count++ ) {
      int ch = stream.read();
      if ( ch == -1 ) {
        // -1 means nothing was read at all. A short count, such as 2 when 4 were asked for, means
        // the input ended inside the block. With buffSize 0 the loop never runs and 0 is returned.
        if ( count == 0 ) return -1;
        return count;
      }
      // Caller must keep offset + buffSize within buffer.length, or this throws
      // ArrayIndexOutOfBoundsException.
      buffer[offset + count] = (byte) ch;
    }
    return count;
  }


  /**
   * Decode the input stream to the output stream.
   * 
   * @param in
   * @param out
   * @throws IOException
   */
  public void decode( InputStream in, OutputStream out )
      throws IOException
  {
    // Wrapped so hooks and decodeBlock can unread bytes; the default pushback buffer holds one
    // byte.
    PushbackInputStream pin = new PushbackInputStream( in );
    onStart( pin, out );
    // The loop has no exit of its own. Decoding ends only when a hook or decodeBlock throws an
    // IOException, CodecException included. That exception is not rethrown, so bad input and end
    // of input look the same to the caller, and onEnd still runs.
    while ( true ) {
      try {
        int len = readEncodedBlockLength( pin, out );
        int offset = 0;
        // Full atoms are decoded while more than one atom remains. E.g. atom size 3 and len 8
        // decode 3, then 3, and leave offset 6 for a last call with 2.
        while ( offset + getAtomSize() < len ) {
          decodeBlock( pin, out, getAtomSize() );
          offset += getAtomSize();
        }
        // A remainder of exactly one atom passes the same size the else branch would: len 6 and
        // size 3 end with offset 3 and a last call with 3. A len of 0 or less still reaches the
        // else branch with expectedLen equal to len.
        if ( offset + getAtomSize() == len ) {
          decodeBlock( pin, out, getAtomSize() );
        }
        else {
          decodeBlock( pin, out, len - offset );
        }
        onBlockEnd( pin, out );
      }
      catch ( IOException ex ) {
        // stop
        break;
      }
    }
    onEnd( pin, out );
  }


  /** Perform an actions at end of decoding. Normally a no-op. */
  protected void onEnd( PushbackInputStream in, OutputStream out )
      throws IOException
  {
    // no-op
  }


  /** Perform an actions at end of a decoded block. Normally a no-op. */
  protected void onBlockEnd( PushbackInputStream in, OutputStream out )
      throws IOException
  {
    // no-op
  }


  /** Perform an actions at beginning of decoding. Normally a no-op. */
  protected void onStart( PushbackInputStream in, OutputStream out )
      throws IOException
  {
    // no-op
  }


  /**
   * Read the encoded block length. The default implementation returns
   * getEncodedBlockSize().
   * 
   * @param in
   * @param out
   * @return the encoded block length in bytes.
   */
  protected int readEncodedBlockLength( PushbackInputStream in, OutputStream out )
      throws IOException
  {
    // With this default every block has the same length, so decodeBlock must throw to end
    // decoding.
    return getEncodedBlockSize();
  }


  /**
   * Decode one block from the input stream and write the results to to output
   * stream.
   * 
   * @param in
   * @param out
   * @param expectedLen
   * @throws IOException on any error
   */
  protected abstract void decodeBlock( PushbackInputStream in, OutputStream out, int expectedLen )
      throws IOException;


  /**
   * Decode the input string to bytes.
   * 
   * @param str
   * @return the decoded bytes
   * @throws IOException
   */
  public byte[] decodeString( String str )
      throws IOException
  {
    // getBytes(int, int, byte[], int) keeps only the low eight bits of each char, one byte per
    // char, so characters above U+00FF do not survive.
    byte[] b = new byte[str.length()];
    str.getBytes( 0, str.length(), b, 0 );
    ByteArrayInputStream bais = new ByteArrayInputStream( b );
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // decode swallows its IOExceptions, so malformed input yields whatever was decoded before the
    // failure rather than an exception.
    decode( bais, baos );
    return baos.toByteArray();
  }
}
