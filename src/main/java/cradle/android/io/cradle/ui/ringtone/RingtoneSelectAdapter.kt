/*
 * Binds a list of RingtoneSelect items through the given RingtoneSelectRender.
 */
package cradle.android.io.cradle.ui.ringtone

import cradle.android.io.cradle.data.RingtoneSelect
import cradle.android.io.cradle.ui.base.TypeAdapter

class RingtoneSelectAdapter(render: RingtoneSelectRender): TypeAdapter<RingtoneSelect>(render)
