/*
 * Holds a short constant. getType reports the given module's built-in short type, and toString
 * renders the value in its int form followed by ".toShort()", so 5 becomes "5.toShort()".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ShortConstantValue extends cp2<Short> {
   @Override
   public jj4 getType(yg3 module) {
      Intrinsics.checkNotNullParameter(module, "module");
      jj4 type = module.getBuiltIns().getShortType();
      Intrinsics.checkNotNullExpressionValue(type, "module.builtIns.shortType");
      return type;
   }

   public ShortConstantValue(short value) {
      super(value);
   }

   @Override
   public String toString() {
      return this.getValue().intValue() + ".toShort()";
   }
}
