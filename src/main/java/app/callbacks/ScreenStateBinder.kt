/*
 * Binds observed values to the home screen and handles chat socket events through one Function2
 * whose branch is picked by caseIndex. For caseIndex 2 through 14, receiver is cast to HomeView
 * and p1 to one state type, and the matching HomeViewBinding widgets get their text, colors,
 * visibility and enabled state. Any other caseIndex treats receiver as a ChatInteractor and p1 as
 * a WsChatMessage; the branch may post a notification and play a sound, then updates or clears the
 * message state. Nothing is kept between calls except what a branch writes back into its receiver,
 * such as HomeView.hasPendingNavigation or the chat state values. Each call returns Unit.
 */
package app.callbacks

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.bonuses.Bonuses
import app.chat.ChatInteractor
import app.chat.ChatItemFunction
import app.chat.ChatListLambda
import app.chat.message.ChatMessage
import app.chat.model.MessageStatus
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import app.driver.HomeInteractor
import app.driver.ImageRequestLoader
import kotlin.jvm.functions.Function2
import ride.model.CarInfo2
import ride.model.DriverInfo
import ride.model.DriverPlan
import ride.model.OrdersCount
import ride.model.PlanStatus
import ride.model.SignalStatus
import ride.model.StandInfo
import app.sound.SoundManager
import app.model4.Receipt
import app.ui.binding.DrawerViewBinding
import app.ui.binding.HomeViewBinding
import app.ui.binding.OrderFinishBinding
import app.ui.util.PriceFormatter
import app.ui.util.UiUtils
import com.kyleduo.switchbutton.SwitchButton
import java.util.ArrayList
import kotlin.NoWhenBranchMatchedException
import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSError
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSFailed
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSMessageSent
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSMessagesFound
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSMessagesRead
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSReadMessages
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSSendMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WsChatMessage
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishView
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.recycler.ReceiptElementViewHolder

/**
 * The first six constructor arguments go unchanged to AdaptedFunctionReference, and caseIndex is
 * stored so one instance always binds one state type to one kind of receiver. A caseIndex whose
 * branch casts do not match the receiver or p1 fails with ClassCastException on the first invoke.
 */
class ScreenStateBinder(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : kotlin.jvm.internal.AdaptedFunctionReference(
    arity,
    receiver,
    owner,
    name,
    signature, flags
), Function2<Any?, Any?, Any?> {

    /**
     * Renders one screen state; [caseIndex] selects which state type is bound to which view.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Indices 2 to 14 expect a HomeView receiver; every other value ends in the chat branch at
        // the bottom.
        when (caseIndex) {
            // Cases 0 (Receipt) and 1 (Bonuses) are OrderFinishView.initUi and updateBonusesLayout.
            2 -> {
                val state = p1 as StandInfo
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    val session = state.standName
                    // A non-null stand name means the driver is in a stand. An empty stand name
                    // shows the "not in stand" text at the smaller size; a non-empty one is shown
                    // itself at the larger size.
                    val inStand: Boolean = session != null
                    var textButton: String
                    var fontSize: Float
                    if (inStand) {
                        // inStand was derived from session != null, so this assertion is reached
                        // only with a non-null name.
                        textButton = if (session!!.isEmpty()) resources.getString(R.string.home_button_text_not_in_stand) else session
                        fontSize = if (session.isNotEmpty()) {
                            resources.getDimension(com.intuit.sdp.R.dimen._20sdp)
                        } else {
                            resources.getDimension(com.intuit.sdp.R.dimen._15sdp)
                        }
                    } else {
                        // A null stand name shows the generic stand text at 15sdp, and the steps
                        // below disable the card and use the theme's disabled colors.
                        textButton = resources.getString(R.string.home_button_text_stand)
                        fontSize = resources.getDimension(com.intuit.sdp.R.dimen._15sdp)
                    }
                    // Background and text color follow inStand alone, so an empty stand name still
                    // gets the enabled stand colors.
                    var buttonBackground: Int
                    if (inStand) {
                        buttonBackground = ContextCompat.getColor(context, R.color.color_bg_button_stand)
                    } else {
                        buttonBackground = UiUtils.resolveThemeAttr(context, R.attr.color_disabled)
                    }
                    var textColor: Int
                    if (inStand) {
                        textColor = ContextCompat.getColor(context, R.color.text_white)
                    } else {
                        textColor = UiUtils.resolveThemeAttr(context, R.attr.color_text_disabled)
                    }
                    val hb = binding as HomeViewBinding
                    val cv_stand_start: CardView = hb.cvStandStart
                    // The card accepts clicks only while in a stand, matching the colors chosen
                    // above.
                    cv_stand_start.isEnabled = inStand
                    cv_stand_start.setCardBackgroundColor(buttonBackground)
                    val tv_stand_odt = hb.tvStandOdt
                    // The details label is shown only for a non-empty stand name.
                    tv_stand_odt.visibility = if (session != null && session.isNotEmpty()) View.VISIBLE else View.GONE
                    val iv_stand_start = hb.ivStandStart
                    // The icon takes the same tint as the label, so both look enabled or disabled
                    // together.
                    iv_stand_start.setColorFilter(textColor)

                    val tv_stand_start: TextView = hb.tvStandStart
                    tv_stand_start.text = textButton
                    tv_stand_start.setTextSize(0, fontSize)
                    tv_stand_start.setTextColor(textColor)

                    val tv_sign_start = hb.tvSignStart
                    // Queue numbers are written on every call, whether or not the driver is in a
                    // stand.
                    tv_sign_start.text = state.queueCurrent
                    val tv_stand_car = hb.tvStandCar
                    tv_stand_car.text = state.queueTotal
                }
            }
            3 -> {
                val state = p1 as String?
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    // Example: null or "" disables the options card, hides tv_shift and uses the
                    // disabled theme colors; "Day" shows the label and uses the options button
                    // color.
                    val shift: Boolean = !state.isNullOrEmpty()
                    var buttonBackground: Int
                    if (shift) {
                        buttonBackground = ContextCompat.getColor(context, R.color.color_bg_button_options)
                    } else {
                        buttonBackground = UiUtils.resolveThemeAttr(context, R.attr.color_disabled)
                    }
                    var textColor: Int
                    if (shift) {
                        textColor = ContextCompat.getColor(context, R.color.text_white)
                    } else {
                        textColor = UiUtils.resolveThemeAttr(context, R.attr.color_text_disabled)
                    }

                    val hb = binding as HomeViewBinding
                    val tv_shift = hb.tvShift
                    // A null state is written as an empty string, so the hidden label holds no
                    // stale shift text.
                    tv_shift.setText(state ?: "")
                    tv_shift.setVisibility(if (shift) View.VISIBLE else View.GONE)
                    val iv_shift = hb.ivShift
                    iv_shift.setColorFilter(textColor)
                    val tv_options_start = hb.tvOptionsStart
                    tv_options_start.setTextColor(textColor)
                    val cv_stand_options = hb.cvStandOptions
                    cv_stand_options.setEnabled(shift)
                    cv_stand_options.setCardBackgroundColor(buttonBackground)
                }
            }
            4 -> {
                val state = p1 as Boolean
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    val drawer = (binding as HomeViewBinding).homeDrawer
                    val tv_drawer_photo = drawer.tvPhoto
                    val iv_drawer_photo = drawer.ivPhoto
                    // The photo icon and its label always share one visibility.
                    if (state) {
                        iv_drawer_photo.setVisibility(View.VISIBLE)
                        tv_drawer_photo.setVisibility(View.VISIBLE)
                    } else {
                        iv_drawer_photo.setVisibility(View.GONE)
                        tv_drawer_photo.setVisibility(View.GONE)
                    }
                }
            }
            5 -> {
                val state = p1 as String?
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    val hb = binding as HomeViewBinding
                    // A blank value such as "  " counts as no balance, the same as null.
                    val b: Boolean = state != null && !state.isBlank()

                    val ll_balance = hb.llBalance
                    val tv_drawer_balance_value = hb.homeDrawer.tvBalanceValue
                    // Text is set only when shown, so a hidden drawer value keeps whatever text it
                    // last had.
                    if (b) {
                        ll_balance.setVisibility(View.VISIBLE)
                        tv_drawer_balance_value.setVisibility(View.VISIBLE)
                        tv_drawer_balance_value.setText(state)
                    } else {
                        ll_balance.setVisibility(View.GONE)
                        tv_drawer_balance_value.setVisibility(View.GONE)
                    }
                }
            }
            6 -> {
                val state = p1 as SignalStatus
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    val fl = binding as HomeViewBinding
                    val tv: ConnectionStateView = fl.connectionState as ConnectionStateView
                    // Every matched ordinal hides the view first, so a new state does not stack on
                    // the previous one: 0 and 2 leave it hidden, 1 shows state 0 and 3 shows state
                    // 1. Any other ordinal leaves the view as it was.
                    when (state.ordinal) {
                        0, 2 -> {
                            tv.hide()
                        }
                        1 -> {
                            tv.hide()
                            tv.showState(0)
                        }
                        3 -> {
                            tv.hide()
                            tv.showState(1)
                        }
                    }
                }
            }
            7 -> {
                val state = p1 as Boolean
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    val hb = binding as HomeViewBinding
                    // Exactly one of the online and offline rows is visible for a given state.
                    hb.llStatusOnline.visibility = if (state) View.VISIBLE else View.GONE
                    hb.llStatusOffline.visibility = if (state) View.GONE else View.VISIBLE
                    hb.llStatusSwitch.isActivated = state
                    val switchButton: SwitchButton = hb.sbOnline
                    // The switch is touched only when it disagrees with state, so a repeated value
                    // leaves it alone.
                    if (switchButton.isChecked != state) {
                        // While a navigation is pending the switch is set through the no-event
                        // setter; otherwise through isChecked, which goes through the switch's
                        // normal checked-change path.
                        if (hasPendingNavigation) {
                            switchButton.setCheckedImmediatelyNoEvent(state)
                        } else {
                            switchButton.isChecked = state
                        }
                    }
                    // The flag is cleared on every call, even when the switch already matched, so
                    // it affects at most the next update.
                    hasPendingNavigation = false
                }
            }
            8 -> {
                val state = p1 as DriverInfo
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    val db = binding as HomeViewBinding
                    val d: DrawerViewBinding = db.homeDrawer
                    // The tint follows the interactor's online flag at binding time, not anything
                    // in state, so a later online change does not recolor these drawer views until
                    // DriverInfo is emitted again.
                    val color = if ((viewModel as HomeInteractor).isOnline()) R.attr.color_text_secondary else R.attr.color_text_disabled
                    val c: Int = UiUtils.resolveThemeAttr(context, color)

                    // A non-blank third element of avatarInfo hands the avatar to
                    // ImageRequestLoader with this view, the state, the drawer binding and the
                    // tint; otherwise only the tint is applied to the avatar view.
                    if (!state.avatarInfo.third.isBlank()) {
                        ImageRequestLoader(this, state, d, c)
                    } else {
                        d.ivAvatar.setColorFilter(c)
                    }
                    val ratingControl = d.tvRating

                    ratingControl.text = state.rating
                    ratingControl.setTextColor(c)
                    val number = state.phoneForTransfer

                    // The phone row is shown only for a non-null, non-blank number.
                    if (!number.isNullOrBlank()) {
                        d.tvPhone.visibility = View.VISIBLE
                        d.tvPhone.text = number
                    } else {
                        d.tvPhone.visibility = View.GONE
                    }
                }
            }
            9 -> {
                val state = p1 as CarInfo2
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    val model = state.carModel
                    val reg = state.carRegNum
                    // Car details count as present only when both model and registration number
                    // are non-null; with either missing, all three labels fall back to resource
                    // hints and the disabled tint is used.
                    val isOn = model != null && reg != null
                    val color = if (isOn) R.attr.color_text_secondary else R.attr.color_text_disabled
                    val c: Int = UiUtils.resolveThemeAttr(context, color)
                    // Example: model and number set but callSign null gives the call-sign hint;
                    // model null gives the hint even when callSign is set.
                    val callSignName = if (isOn && state.callSign != null) state.callSign else resources.getString(R.string.home_drawer_callsign)
                    val modelName = if (isOn) state.carModel else resources.getString(R.string.home_drawer_car_model)
                    val numName = if (isOn) state.carRegNum else resources.getString(R.string.home_drawer_car_number)
                    val d = (binding as HomeViewBinding).homeDrawer
                    val callSign = d.tvCallsign
                    callSign.text = callSignName
                    // Color goes by callSign alone: a null call sign always takes the disabled
                    // color, a non-null one takes c, which is itself the disabled color when car
                    // details are missing.
                    if (state.callSign == null) {
                        val hint_color = UiUtils.resolveThemeAttr(callSign.getContext(), R.attr.color_text_disabled)
                        callSign.setTextColor(hint_color)
                    } else {
                        callSign.setTextColor(c)
                    }
                    d.ivCar.setColorFilter(c)
                    val carModel = d.tvCarModel
                    carModel.text = modelName
                    carModel.setTextColor(c)
                    val carNumber = d.tvCarNumber
                    carNumber.text = numName
                    carNumber.setTextColor(c)
                    // Only the number label is disabled when details are missing; the model and
                    // call-sign labels keep their enabled state.
                    carNumber.setEnabled(isOn)
                }
            }
            10 -> {
                val state = p1 as DriverPlan
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    // A plan counts as present only when its name is non-null; end date and orders
                    // left are read only in that case.
                    val isOn = state.driverPlanName != null
                    var adding: Float
                    val nameBtn = if (isOn) state.driverPlanName else resources.getString(R.string.home_button_text_tariff)
                    val background = if (isOn) ContextCompat.getColor(context, R.color.color_bg_button_driver_plan) else UiUtils.resolveThemeAttr(context, R.attr.color_disabled)
                    val textColor = if (isOn) ContextCompat.getColor(context, R.color.bg_white) else UiUtils.resolveThemeAttr(context, R.attr.color_text_disabled)
                    val vb = binding as HomeViewBinding
                    val driverPlanCV = vb.cvDriverPlan
                    driverPlanCV.isEnabled = isOn
                    driverPlanCV.setCardBackgroundColor(background)
                    val iv = vb.ivDriverPlan
                    iv.setColorFilter(textColor)
                    val tv = vb.tvDriverPlan
                    tv.text = nameBtn
                    tv.setTextColor(textColor)
                    val ll = vb.llDriverPlanInfo
                    if (isOn) {
                        val ivEndDate = vb.ivEndDate
                        val tvEndDate = vb.tvEndDate
                        val endDate = state.endDate
                        // Each info row, end date and orders left, is shown only when its own
                        // value is non-null.
                        if (endDate != null) {
                            ivEndDate.visibility = View.VISIBLE
                            tvEndDate.visibility = View.VISIBLE
                            tvEndDate.text = endDate
                        } else {
                            ivEndDate.visibility = View.GONE
                            tvEndDate.visibility = View.GONE
                        }

                        val ivOrdersLeft = vb.ivOrdersLeft
                        val tvOrdersLeft = vb.tvOrdersLeft
                        val ordersLeft = state.ordersLeft
                        if (ordersLeft != null) {
                            ivOrdersLeft.visibility = View.VISIBLE
                            tvOrdersLeft.visibility = View.VISIBLE
                            tvOrdersLeft.text = ordersLeft
                        } else {
                            ivOrdersLeft.visibility = View.GONE
                            tvOrdersLeft.visibility = View.GONE
                        }
                        // The container is shown when at least one row is, e.g. endDate set and
                        // ordersLeft null keeps it visible with one row.
                        ll.setVisibility(if (endDate != null || ordersLeft != null) View.VISIBLE else View.GONE)
                        // A named plan uses 18sdp text and the fallback label 15sdp; getDimension
                        // returns the size in pixels.
                        adding = resources.getDimension(com.intuit.sdp.R.dimen._18sdp)
                        tv.setTextSize(0, adding)
                    } else {
                        // Without a plan only the container is hidden; the rows inside keep their
                        // previous visibility and text.
                        ll.setVisibility(View.GONE)
                        adding = resources.getDimension(com.intuit.sdp.R.dimen._15sdp)
                        tv.setTextSize(0, adding)
                    }
                }
            }
            11 -> {
                val state = p1 as Boolean
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    // The meter card is enabled and colored only when state is true, and the icon
                    // tint follows the same flag.
                    val background = if (state) ContextCompat.getColor(context, R.color.color_bg_button_taximiter) else UiUtils.resolveThemeAttr(context, R.attr.color_disabled)
                    val textColor = if (state) ContextCompat.getColor(context, R.color.bg_white) else UiUtils.resolveThemeAttr(context, R.attr.color_text_disabled)
                    val hb = binding as HomeViewBinding

                    val iv = hb.ivQuanetro
                    iv.setColorFilter(textColor)

                    val cv = hb.cvQuanetro
                    cv.isEnabled = state
                    cv.setCardBackgroundColor(background)
                }
            }
            12 -> {
                val state = p1 as PlanStatus
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    // The card is enabled for ENABLED or ACTIVE; every other status gets the
                    // theme's disabled colors.
                    val isOn = state == PlanStatus.ENABLED || state == PlanStatus.ACTIVE
                    val drawable: Int
                    val background = if (isOn) ContextCompat.getColor(context, R.color.color_bg_button_by_the_way) else UiUtils.resolveThemeAttr(context, R.attr.color_disabled)
                    val textColor = if (isOn) ContextCompat.getColor(context, R.color.bg_white) else UiUtils.resolveThemeAttr(context, R.attr.color_text_disabled)
                    // The icon is picked by ordinal, not by name: ordinals 0 and 2 get
                    // ic_by_the_way, ordinal 1 the cancel icon. A status with a higher ordinal
                    // throws NoWhenBranchMatchedException before any view is changed.
                    when (state.ordinal) {
                        0 -> {
                            drawable = R.drawable.ic_by_the_way
                        }
                        1 -> {
                            drawable = R.drawable.ic_by_the_way_cancel
                        }
                        2 -> {
                            drawable = R.drawable.ic_by_the_way
                        }
                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    val hb = binding as HomeViewBinding
                    val icon = hb.ivByTheWay
                    icon.setImageResource(drawable)
                    icon.setColorFilter(textColor)

                    val cv = hb.cvByTheWay
                    cv.isEnabled = isOn
                    cv.setCardBackgroundColor(background)
                }
            }
            13 -> {
                val state = p1 as OrdersCount
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    val hb = binding as HomeViewBinding
                    // The three counters are written as given, with no formatting or null handling
                    // here.
                    hb.tvCurrentOrders.text = state.currentOrders
                    hb.tvPreOrders.text = state.preOrders
                    hb.tvMyOrders.text = state.myOrdersCount
                }
            }
            14 -> {
                val state = p1 as String?
                val continuation = p2 as Continuation<*>
                with(receiver as HomeView) {
                    val hb = binding as HomeViewBinding
                    // A null state leaves the money label empty, since TextView shows no text for
                    // null.
                    hb.tvMoney.text = state
                    val ecv = hb.cvMoney
                    // The money card is enabled and given its button color on every call, whatever
                    // the text is.
                    ecv.isEnabled = true
                    ecv.setCardBackgroundColor(ContextCompat.getColor(ecv.context, R.color.color_bg_button_money))
                }
            }
            else -> {
                // Here p1 must be a WsChatMessage and receiver a ChatInteractor; unlike the view
                // branches, p2 is cast as nullable.
                val state = p1 as WsChatMessage
                val continuation = p2 as Continuation<*>?
                with(receiver as ChatInteractor) {
                    when (state) {
                        is WSMessage -> {
                            // A system notification is posted only while MainActivity is not
                            // started (state 1); the sound and the message-list update below run
                            // in every case.
                            if (chatTracker.selectedIndex != 1) {
                                val router = router() as ChatRouter
                                val context: Context = Navigation.appContext()
                                val compat = NotificationManagerCompat.from(context)
                                // Notification channels exist only from API 26, so earlier
                                // versions skip creation; creating a channel whose id already
                                // exists does not add a second one.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    compat.createNotificationChannel(
                                        android.app.NotificationChannel("hivetaxi-driver-default", context.getString(R.string.notifications_channel_name), android.app.NotificationManager.IMPORTANCE_DEFAULT))
                                }
                                val intent = Intent(context, MainActivity::class.java)
                                intent.setFlags(67108864)
                                intent.addFlags(268435456)
                                // A tap opens this chat again (MainInteractor.handlePushData).
                                intent.action = "ACTION_SHOW_CHAT"
                                intent.putExtra("orderId", chatId)
                                intent.putExtra("chatConnectionUrl", chatUrl)
                                // Request code 0 and the same action and target make the pending
                                // intents for different chats compare as equal, since extras are
                                // not part of that comparison; the flags value passed here decides
                                // how an existing one is reused.
                                val activity = PendingIntent.getActivity(context, 0, intent, 167772160)
                                val builder = NotificationCompat.Builder(context, "hivetaxi-driver-default")
                                    .setSmallIcon(R.drawable.ic_notification)
                                    .setContentTitle(context.getString(R.string.notifications_new_chat_message))
                                    .setStyle(NotificationCompat.BigTextStyle()
                                        .bigText(context.getString(R.string.notifications_new_chat_message_from_client)))
                                    .setContentText(context.getString(R.string.notifications_new_chat_message_from_client))
                                    .setAutoCancel(true)
                                    .setContentIntent(activity)
                                    .setDefaults(-1)
                                    .setPriority(1)
                                // The notification id is the chat id as Int plus 901, e.g. chat 42
                                // posts as 943, so a new message in the same chat replaces its
                                // earlier notification while other chats keep their own.
                                compat.notify(chatId.toInt() + 901, builder.build())
                            }
                            SoundManager.loadSoundDefault(resourceProvider, "push_sound", false, 6)
                            // The incoming message goes to updateMessages in a ChatListLambda with
                            // first argument 0; the found-messages branch below uses 1 with the
                            // found list.
                            updateMessages(ChatListLambda(0, state, this))
                        }
                        is WSMessageSent -> {
                            // An acknowledgment without a temporary id or a server message id is
                            // dropped; return@with leaves only this block, and invoke still
                            // returns Unit.
                            val tempId = state.id ?: return@with
                            val msgId = state.params?.messageId ?: return@with
                            // The pending local message is found by its temporary id, given the
                            // server id, stamped with the current hour and minute, and marked
                            // delivered. If no local message has that temporary id, nothing is
                            // updated.
                            val updatedMessage = messagesState.value.firstOrNull {
                                it.id == tempId
                            }?.copy(id = msgId.toLong(), time = ISODateTimeFormat.hourMinute().print(
                                LocalDateTime.now()), status = MessageStatus.Delivered) ?: return@with

                            // The updated copy is passed along with the temporary id it was found
                            // under. Time example: an acknowledgment at 09:07 local time stamps
                            // "09:07".
                            updateMessages(ChatItemFunction(updatedMessage, tempId))
                        }
                        is WSMessagesFound -> {
                            // A found result with no params or no message list changes nothing.
                            state.params?.messages?.let {
                                updateMessages(ChatListLambda(1, it, this))
                            }
                        }
                        is WSFailed -> {
                            // A failed connection empties both the message list and the unread
                            // list, assigning the same new empty list to each.
                            val list = ArrayList<ChatMessage>()
                            messagesState.value = list
                            unreadState.value = list
                        }
                        is WSMessagesRead, is WSSendMessage, is WSReadMessages, is WSError -> {
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // Every branch, including the early exits in the chat branch, ends here with Unit as the
        // Function2 result.
        return Unit
    }
}
