package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ShortConstantValue extends cp2<Short> {
   @Override
   public jj4 l1ili1l1il1il1il1i(yg3 module) {
      Intrinsics.checkNotNullParameter(module, "module");
      jj4 type = module.j().S();
      Intrinsics.checkNotNullExpressionValue(type, "module.builtIns.shortType");
      return type;
   }

   public ShortConstantValue(short value) {
      super(value);
   }

   @Override
   public String toString() {
      return this.a().intValue() + ".toShort()";
   }
}
