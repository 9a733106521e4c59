/*
 * Builds a lookup table in ordinalMap once, at class load: slots 1 through 9 hold their own index
 * and slot 0 holds 10.
 */
package app.settings;

import app.session.ArrayHelper;

public abstract class EnumOrdinalMap {
   public static final int[] ordinalMap;

   static {
      // The table's length comes from the array that ArrayHelper.create(10) returns; any slots
      // past index 9 stay 0.
      int[] ordinals = new int[ArrayHelper.create(10).length];

      try {
         ordinals[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[3] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[4] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[5] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[6] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[7] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[8] = 8;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[9] = 9;
      } catch (NoSuchFieldError e) {
      }

      try {
         // Slot 0 is written last and maps to 10 rather than 0.
         ordinals[0] = 10;
      } catch (NoSuchFieldError e) {
      }

      ordinalMap = ordinals;
   }
}
