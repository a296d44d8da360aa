package cradle.android.io.cradle.ui.home.fragments

//
// EventBus Msg
//
class ContactCreateEventMsg {
}
