package cradle.android.io.cradle.service
