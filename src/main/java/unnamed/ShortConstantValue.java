package unnamed;

public final class ShortConstantValue extends cp2<Short> {
   @Override
   public jj4 l1ili1l1il1il1il1i(yg3 module) {
      zp2.g(module, "module");
      jj4 type = module.j().S();
      zp2.f(type, "module.builtIns.shortType");
      return type;
   }

   public ShortConstantValue(short value) {
      super(value);
   }

   @Override
   public String toString() {
      return ((Number)this.a()).intValue() + ".toShort()";
   }
}
