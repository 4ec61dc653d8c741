/*
 * When submit is pressed, this validates the whole RegistCBS form and then registers the company
 * with the server. Later checks sit inside the success branches of earlier ones, so a bad
 * password, email or mobile skips everything after it. A bad account format, team-name character
 * or leader name returns at once. Each check writes a flag on the activity that is shared with the
 * focus listeners, and the request is sent only when all ten flags are true.
 */
package com.dorvoria.zxyj.login;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HallRequest;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.util.RegexUtil;

class RegistSubmitListener implements View.OnClickListener {
	final RegistCBS activity;

	RegistSubmitListener(RegistCBS activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An empty account only clears the flag and does not return. The rest of the form is still
		// checked, so several toasts can stack up.
		if (activity.accountInput.getText().length() == 0) {
			Toast.makeText(activity.getApplicationContext(), "账号不能为空", Toast.LENGTH_SHORT)
					.show();
			activity.accountValid = false;
		} else {
			// The account must be a letter followed by 5 to 11 letters, digits or underscores,
			// giving 6 to 12 characters in all. For example, a1234 fails because it has only five.
			if (!(RegexUtil.matches(activity.accountInput.getText().toString(),
					"^[a-zA-Z][a-zA-Z0-9_]{5,11}$"))) {
				Toast.makeText(activity, "账号请输6-12位字母组合，首位为字母",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// This repeats the focus listener's server lookup, so the flag reflects the current
			// text even if the field never lost focus. Any reply but exactly true counts as free.
			String response = HttpUtils.httpPost(
					"http://203.0.113.10:8080/web/forother.action",
					AccountRequestBuilder.checkAccount(activity.type,
							activity.accountInput.getText()));
			if (response.equals("true")) {
				Toast.makeText(activity.getApplicationContext(), "账号已存在",
						Toast.LENGTH_SHORT).show();
				activity.accountValid = false;
			} else {
				activity.accountValid = true;
			}
		}

		// The password must be 6 to 12 ASCII letters or digits. All remaining checks live in the
		// else branch, so a failing password ends the method after its toast.
		if (RegexUtil.matches(activity.passwordInput.getText().toString(),
				"^[0-9a-zA-Z]{6,12}$") == false) {
			Toast.makeText(activity, "密码请输入6-12位大小写及数字组合",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.passwordValid = true;

			// A mismatch clears passwordsMatch but does not stop the later checks. The final flag
			// test is what blocks submission.
			if ((activity.passwordAgainInput.getText() + "").equals(activity.passwordInput.getText()
					+ "") == false) {
				Toast.makeText(activity.getApplicationContext(), "两次输入密码不一致,请重新输入",
						Toast.LENGTH_SHORT).show();
				activity.passwordsMatch = false;
			} else {
				activity.passwordsMatch = true;
			}

			// Email and mobile have no flags. They gate the rest by nesting: only a well-formed
			// email, followed by a mobile that passes its pattern, lets the team checks run.
			if (activity.emailInput.getText().length() == 0) {
				Toast.makeText(activity.getApplicationContext(), "邮箱不能为空",
						Toast.LENGTH_SHORT).show();

			} else if (RegexUtil
					.matches(
							activity.emailInput.getText().toString(),
							"^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")) {
				// The mobile pattern needs 11 characters starting with 1 and ending in nine
				// digits. A failure lands on the toast near the end of the method.
				if (activity.mobileInput.getText().length() == 0) {
					Toast.makeText(activity.getApplicationContext(), "手机不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (RegexUtil.matches(activity.mobileInput.getText()
						.toString(), "^1[3|5|7|8][0-9]{9}$")) {

					// The team name may hold only letters, digits and CJK ideographs. An empty
					// name clears the flag and continues, while a bad character returns at once.
					if (activity.nameInput.getText().length() == 0) {
						Toast.makeText(activity.getApplicationContext(), "团队名字不能为空",
								Toast.LENGTH_SHORT).show();
						activity.nameValid = false;
					} else if (!RegexUtil.matches(activity.nameInput.getText().toString(),
							"^[0-9a-zA-Z\u4E00-\u9FA5]*$")) {
						Toast.makeText(activity, "团队名称不能包含特殊字符,请重新输入",
								Toast.LENGTH_SHORT).show();
						return;
					} else {
						activity.nameValid = true;
					}

					if (activity.typeInput.getText().length() == 0) {
						Toast.makeText(activity.getApplicationContext(), "团队类型不能为空",
								Toast.LENGTH_SHORT).show();
						activity.typeValid = false;
					} else {
						activity.typeValid = true;
					}

					// The leader name may hold only spaces and CJK ideographs. An empty name
					// clears the flag; any other text that fails the pattern returns early.
					if (activity.masterInput.getText().length() == 0) {
						Toast.makeText(activity.getApplicationContext(), "负责人不能为空",
								Toast.LENGTH_SHORT).show();
						activity.masterValid = false;
					} else if (!RegexUtil.matches(activity.masterInput.getText().toString(),
							"^[ \u4E00-\u9FA5]*$")) {
						Toast.makeText(activity, "请用中文输入负责人名字", Toast.LENGTH_SHORT).show();
						return;
					} else {
						activity.masterValid = true;
					}

					if (activity.cityInput.getText().length() == 0) {
						Toast.makeText(activity.getApplicationContext(), "所在省市不能为空",
								Toast.LENGTH_SHORT).show();
						activity.cityValid = false;
					} else {
						activity.cityValid = true;
					}

					if (activity.areaInput.getText().length() == 0) {
						Toast.makeText(activity.getApplicationContext(), "所在区域不能为空",
								Toast.LENGTH_SHORT).show();
						activity.areaValid = false;
					} else {
						activity.areaValid = true;
					}

					if (activity.timeInput.getText().length() == 0) {
						Toast.makeText(activity.getApplicationContext(), "成立时间不能为空",
								Toast.LENGTH_SHORT).show();
						activity.timeValid = false;
					} else {
						activity.timeValid = true;
					}

					if (activity.styleInput.getText().length() == 0) {
						Toast.makeText(activity.getApplicationContext(), "装修范围不能为空",
								Toast.LENGTH_SHORT).show();
						activity.styleValid = false;
					} else {
						activity.styleValid = true;
					}

					// Email and mobile are absent from this test because reaching this line
					// already shows both passed their patterns.
					if (activity.accountValid && activity.passwordValid && activity.passwordsMatch && activity.nameValid
							&& activity.typeValid && activity.masterValid && activity.cityValid && activity.areaValid
							&& activity.timeValid && activity.styleValid) {

						Log.i("RegistCBS", activity.areaInput.getText().toString());
						// the server resolves the area name to its id
						String areaIdReply = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action",
								HallRequest.buildIdByNameRequest(activity.areaInput.getText()));
						// The area id comes back as plain text. A reply that is not an integer
						// stores 0 instead of throwing.
						try {
							activity.areaId = Integer.parseInt(areaIdReply);
						} catch (NumberFormatException e) {
							activity.areaId = 0;
						}

						// This sends every field plus companyType from the type dialog, areaId and
						// range. Only a reply of exactly 1 counts as success.
						String registResult = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action",
								AccountRequestBuilder.registerCompany(activity.accountInput.getText(),
										activity.passwordInput.getText(), activity.emailInput.getText(),
										activity.mobileInput.getText(), activity.nameInput.getText(),
										activity.masterInput.getText(), activity.cityInput.getText(),
										activity.timeInput.getText(), activity.companyType, activity.areaId,
										activity.range));
						if (!registResult.equals("1")) {
							Toast.makeText(activity.getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();
							return;
						}
						Toast.makeText(activity.getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
						// This posts group parameters for the new account and ignores the reply.
						HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action",
								AccountRequestBuilder.buildGroupParams(activity.accountInput.getText()));
						// The dialog's button passes this listener to RegistSuccessDialogListener,
						// which reads the account and password back from the activity.
						new AlertDialog.Builder(activity).setTitle("服务商提示")
								.setMessage("恭喜您注册成功！\r\n 登录后请在'我的'->'审核验证'内上传身份证、营业执照，后台审核通过后，才能在服务商中公开显示")
								.setPositiveButton("确定", new RegistSuccessDialogListener(this)).create().show();
					}
				} else {
					Toast.makeText(activity, "手机格式错误,请重新输入", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(activity, "邮箱格式错误,请重新输入",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
