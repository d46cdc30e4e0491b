package app.report;

import me.galriZo.R;

public enum CipherMode {
   Encrypt(R.string.record_cipher_encrypt),
   Decrypt(R.string.record_cipher_decrypt),
   Wrap(R.string.record_cipher_wrap),
   Unwrap(R.string.record_cipher_unwrap),
   Unknown(R.string.record_cipher_unknown);

   /**
    * String resource id that labels this cipher mode; Unknown covers modes outside the other four.
    */
   public final int textRes;

   CipherMode(int textRes) {
      this.textRes = textRes;
   }
}
