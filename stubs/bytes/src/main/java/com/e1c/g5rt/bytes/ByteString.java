// Stand-in for the maker's ByteString, which no registry serves: the members the json module calls.
package com.e1c.g5rt.bytes;

import java.util.Base64;

/**
 * An immutable string of bytes.
 */
public final class ByteString
{
  private final byte[] bytes;

  private ByteString(byte[] bytes)
  {
    this.bytes = bytes;
  }

  public static ByteString copyFromBase64String(String text)
  {
    return new ByteString(Base64.getDecoder().decode(text));
  }

  public String toBase64String()
  {
    return Base64.getEncoder().encodeToString(bytes);
  }
}
