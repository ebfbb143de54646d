// Obfuscated library name (see README, "Obfuscated names"): androidx.appcompat.app.AppCompatActivity.
package c.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class c_2 extends AppCompatActivity {
}
