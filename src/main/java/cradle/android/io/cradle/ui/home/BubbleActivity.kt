/*
 * Shows the bubble layout with three buttons. Each click only shows a long toast naming its action
 * (go back to call, mute or end call) and does nothing else.
 */
package cradle.android.io.cradle.ui.home

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import cradle.android.io.cradle.R

class BubbleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bubble)

        // Captures the activity so the click lambdas can pass it as the toast context.
        val that = this

        findViewById<Button>(R.id.button).setOnClickListener {
            Toast.makeText(that, "Go Back to Call click", Toast.LENGTH_LONG).show()
        }

        findViewById<Button>(R.id.button2).setOnClickListener {
            Toast.makeText(that, "Mute click", Toast.LENGTH_LONG).show()
        }

        findViewById<Button>(R.id.button3).setOnClickListener {
            Toast.makeText(that, "End Call click", Toast.LENGTH_LONG).show()
        }
    }
}
