/*
 * Holder for a property that must be set before it is read. getValue returns the stored value, or
 * throws IllegalStateException naming the property while the value is still null. toString reports
 * either the value or that it is not yet set.
 */
package delegates;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import text.StringBuilders;

public final class NotNullProperty
{
    public Object value;

    public final Object getValue(Object thisRef, KProperty property) {
      Intrinsics.checkNotNullParameter(property, "property");
      Object current = this.value;
      // Null stands for "not initialized", so a property held here can never be read back as null.
      if (current == null) {
         throw new IllegalStateException(StringBuilders.build(new StringBuilder("Property "), ((CallableReference) property).name, " should be initialized before get."));
      } else {
         return current;
      }
   }

   @Override
   public final String toString()
   {
      return "NotNullProperty(" + (this.value != null ? "value=" + this.value : "value not initialized yet") + ')';
   }
}
