package app.threading;

public final class ThreadLocalHolder {
   public static final int defaultIndex;

   static {
      // Set in the static block, so it is not a compile-time constant; reading it runs this
      // initializer.
      defaultIndex = 0;
      // Four thread-local slots are created here but not kept.
      ThreadLocal[] locals = new ThreadLocal[4];
      for (int i = 0; i < 4; i++) {
         locals[i] = new ThreadLocal<>();
      }
   }
}
