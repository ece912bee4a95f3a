package com.gtdev5.geetolsdk.mylibrary.util.codec;

import java.io.IOException;

/**
 * Error during the encoding or decoding process.
 */
public class CodecException
    extends IOException
{

  /**
   * New exception.
   * 
   * @param reason
   */
  public CodecException( String reason ) {
    // Being an IOException, this ends the StreamCodec.decode loop when thrown, and is not
    // rethrown.
    super( reason );
  }

}
