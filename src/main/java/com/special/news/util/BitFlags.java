/*
 * Collects single-bit flags into one int and formats the result as hex. addFlag accepts only the
 * twenty single bits from 0x1 to 0x80000 and throws for anything else, so values combining bits
 * must be added one bit at a time.
 */
package com.special.news.util;

import com.special.news.NewsStrings;

public class BitFlags {
  public final int bitOne = 0x0001, bitTwo = 0x0002;
  public final int bitFour = 0x0004, bitEight = 0x0008, bitSixteen = 0x0010;
  public final int bitThirtyTwo = 0x0020, bitSixtyFour = 0x0040, bit128 = 0x0080;
  public final int bit256 = 0x0100, bit512 = 0x0200, bit1024 = 0x0400;
  int flags = 0;

  /**
   * For example, adding 0x4 then 0x10 gives 0x14, while adding 0x3 or 0 throws.
   */
  public BitFlags addFlag(int flag) {
    switch (flag) {
    case bitOne:
    case bitTwo:
    case bitFour:
    case bitEight:
    case bitSixteen:
    case bitThirtyTwo:
    case bitSixtyFour:
    case bit128:
    case bit256:
    case bit512:
    case bit1024:
    case 0x0800:
    case 0x1000:
    case 0x2000:
    case 0x4000:
    case 0x8000:
    case 0x010000:
    case 0x020000:
    case 0x040000:
    case 0x080000: {
      flags |= flag;
      return this;
    }
    default:
      break;
    }

    throw new RuntimeException(NewsStrings.decode(""));
  }

  /**
   * A one-digit hex value, including "0" when nothing was added, uses a separate format from
   * longer values such as "14".
   */
  public String formatFlags() {
    String valStr = Integer.toHexString(flags);
    if (valStr.length() == 1) {
      return String.format(NewsStrings.decode(""), valStr);
    }

    return String.format(NewsStrings.decode(""), valStr);
  }
}
