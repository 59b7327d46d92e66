package app.diagnostics

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountViewModel
import app.text.Localizer
import app.theme.ThemeColors
import app.ui.components.PrimaryButton as ActionButton
import app.ui.components.HairlineDivider as Divider
import app.ui.components.SecondaryButton
import com.vallerel.client.core.api.ReferralStatus

/**
 * Referral section: the invite offer with the user's code, progress and earned
 * credit (or a loading, error or empty line), followed by the form to redeem a
 * friend's code.
 */
class ReferralScreen(
    private val viewModel: AccountViewModel,
    private val strings: MutableState<Localizer>,
    private val status: MutableState<ReferralStatus?>,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val codeInput: MutableState<String>,
    private val isRedeeming: MutableState<Boolean>,
    private val referralError: MutableState<String?>,
    private val referralNotice: MutableState<String?>,
) {

    @Composable
    operator fun invoke() {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(
                strings.value.localize("invite friends", "邀请朋友"),
                color = ThemeColors.current.primaryText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                strings.value.localize(
                    "give \$5, get \$5. share your code with up to 2 friends.",
                    "送 5 美元，得 5 美元。最多分享给 2 位朋友。"
                ),
                color = ThemeColors.current.secondaryText,
                fontSize = 12.sp
            )

            // Status wins over the other states: once it is set, loading and error are not shown,
            // even while a refresh runs.
            val referral = status.value
            if (referral != null) {
                // A null or blank code hides the code row.
                referral.code?.takeIf { it.isNotBlank() }?.let { code ->
                    LabeledValue(strings.value.localize("your code", "你的邀请码"), code, true)
                }
                // With no slots remaining the row reads "all slots used."; otherwise it shows
                // counts, e.g. 1 of 2 signed up with dollarsPerSide 5.
                LabeledValue(
                    strings.value.localize("progress", "进度"),
                    if (referral.slotsRemaining > 0) strings.value.localize("${referral.signups} of ${referral.maxUses} signed up. you'll earn $${referral.dollarsPerSide} when both join.", "${referral.signups} / ${referral.maxUses} 已注册。两人都加入后你就得到 $${referral.dollarsPerSide}。") else strings.value.localize(
                        "all slots used.",
                        "名额已用完。"
                    )
                )
                // The credit line shows only when payoutCreditedAt is non-null and not blank.
                referral.payoutCreditedAt?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        strings.value.localize(
                            "earned $${referral.dollarsPerSide} credit / applied to your next invoice.",
                            "已获得 $${referral.dollarsPerSide} 抵扣 · 将在下次账单中体现。"
                        ),
                        color = ThemeColors.current.accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                // A null code hides the copy and refresh buttons. A blank code still shows them
                // and builds a link with an empty ref value.
                referral.code?.let { code ->
                    val share = "https://examplevpn.example/?ref=$code"
                    // The two buttons take equal widths through weight 1f each.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        ActionButton(
                            strings.value.localize("copy link", "复制链接"),
                            Modifier.weight(1f),
                            onClick = { context.copyToClipboard(share) })
                        ActionButton(
                            strings.value.localize("refresh", "刷新"),
                            Modifier.weight(1f),
                            onClick = { viewModel.refreshReferrals() })
                    }
                }
            } else if (isLoading.value) {
                // This is only reached when no status is present, so the first load shows this
                // line.
                Text(
                    strings.value.localize(
                        "loading…",
                        "加载中…"
                    ), color = ThemeColors.current.mutedText, fontSize = 12.sp
                )
            } else if (errorMessage.value != null) {
                // Reached only when no status is present and the view is not loading; the elvis
                // branch is never used because the value was checked just above.
                Text(
                    errorMessage.value ?: "",
                    color = ThemeColors.current.danger,
                    fontSize = 12.sp
                )
            } else {
                Text(
                    strings.value.localize("not loaded yet.", "尚未加载。"),
                    color = ThemeColors.current.mutedText,
                    fontSize = 12.sp
                )
            }

            Divider(Modifier.padding(vertical = 4.dp))
            Text(
                strings.value.localize("redeem a code", "兑换邀请码"),
                color = ThemeColors.current.primaryText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                strings.value.localize(
                    "got a friend's code? enter it for $5 off your next invoice.",
                    "拿到朋友的邀请码？输入即可在下次账单减免 $5。"
                ),
                color = ThemeColors.current.secondaryText,
                fontSize = 12.sp
            )
            // Edits go through the view model, not into codeInput directly, so the field changes
            // only when the view model updates that state.
            codeInput.value.let {
                TextField(
                    value = it,
                    onValueChange = { viewModel.setCodeInput(it) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isRedeeming.value,
                    label = { Text(strings.value.localize("code", "邀请码")) },
                    singleLine = true,
                )
            }
            referralError.value?.let {
                Text(it, color = ThemeColors.current.accent, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
            referralNotice.value?.let { Text(it, color = ThemeColors.current.danger, fontSize = 12.sp) }
            // The trimmed code must be 4 to 16 characters, so "  abc  " with 3 characters cannot
            // be redeemed.
            val canRedeem =
                !isRedeeming.value && codeInput.value.trim().length in 4..16
            SecondaryButton(
                text = if (isRedeeming.value) strings.value.localize("redeeming…", "兑换中…") else strings.value.localize(
                    "redeem",
                    "兑换"
                ), enabled = canRedeem, onClick = { viewModel.redeemReferralCode(codeInput.value) }
            )
        }
    }
}
