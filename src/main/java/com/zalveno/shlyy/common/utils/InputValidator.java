/*
 * Checks registration form input one field at a time, showing a toast for the first failed rule
 * and returning false, or returning true when all rules pass. validateAll walks a LinkedHashMap in
 * insertion order and stops at the first failing field, so one call shows at most one toast.
 * validateField dispatches on the field key to one rule set, and the repeat-password rule reads
 * the "userpass" value from the same map. validatePassword, validateIdCard and validatePhone fill
 * in default messages and patterns and delegate to their *Format counterparts. Within each method
 * the simple checks (empty, whitespace, length) run before the final pattern or card check, so the
 * user sees the most specific message.
 */
package com.zalveno.shlyy.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalveno.shlyy.common.util.IdcardTool;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator
{
    /**
     * Created on first use by getInstance; no constructor is declared, so other code can still
     * call new InputValidator() directly.
     */
    private static InputValidator instance = null;
    
    /**
     * 功能描述：单例
     */
    public static InputValidator getInstance()
    {
        // The unsynchronized null check is the fast path; createInstance repeats it under the
        // class lock, so racing first calls do not both create an instance.
        if (null == instance)
        {
            createInstance();
        }
        return instance;
    }
    
    private static synchronized void createInstance()
    {
        if (null == instance)
        {
            instance = new InputValidator();
        }
    }
    
    /**
     * 
     * 功能描述：表单校验
     * 
     * @param checkMap 需要校验的表单域
     */
    public boolean validateAll(Context context, LinkedHashMap<String, String> checkMap)
    {
        if (null == checkMap)
        {
            // A null map is rejected by throwing; an empty map returns true because the loop never
            // runs.
            throw new NullPointerException("checkMap is not null,please chek you set");
        }
        final Set<Map.Entry<String, String>> iterable = checkMap.entrySet();
        // Because LinkedHashMap keeps insertion order, the toast belongs to the first field the
        // caller put in; for example, putting "username" before "userpass" reports an empty
        // username first.
        for (final Iterator<Map.Entry<String, String>> iterator = iterable.iterator(); iterator.hasNext();)
        {
            final Map.Entry<String, String> next = iterator.next();
            String key = next.getKey();
            if (!validateField(context, key, next.getValue(), checkMap))
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 
     * 功能描述：不同控件校验方式
     * 
     * @param key :表单名称，用于区分不同的表单
     * @param value :表单的值
     * @param checkMap 全部表单,方便获取其他表单的值
     */
    public boolean validateField(Context context, String key, String value, LinkedHashMap<String, String> checkMap)
    {
        // Keys are matched exactly and case-sensitively. Any key not listed here, including a
        // misspelled one, returns false without a toast, so validateAll fails with no message
        // shown.
        if ("username".equals(key))
        {
            return validateUsername(context, value);
        }
        else if ("userpass".equals(key))
        {
            return validatePassword(context, value);
        }
        else if ("userrepass".equals(key))
        {
            // The confirmation is compared against the raw "userpass" entry, whatever its position
            // in the map. checkPasswordPresent runs first, so an empty confirmation gets its own
            // message before any mismatch check.
            final String password = checkMap.get("userpass");
            if (checkPasswordPresent(context, value) && checkRepeatPassword(context, password, value))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if ("userrealname".equals(key))
        {
            return validateRealName(context, value);
        }
        else if ("useridcard".equals(key))
        {
            return validateIdCard(context, value);
        }
        else if ("userphone".equals(key))
        {
            return validatePhone(context, value);
        }
        return false;
    }
    
    public boolean checkRepeatPassword(Context context, String password, String rePassword)
    {
        // password must not be null, since it is the receiver; a null rePassword simply counts as
        // a mismatch.
        if (!password.equals(rePassword))
        {
            
            Toast.makeText(context, "确认密码与密码不一致!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    
    public boolean checkPasswordPresent(Context context, String password)
    {
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(password))
        {
            
            Toast.makeText(context, "请输入确认密码!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    
    /**
     * 用户名规则: 1.用户名不能少于4位,不能多于20位. 2.用户名只能由字母,数字,下划线组成. 3.首字母必须为字母。
     * 
     * @return 是否通过
     */
    public boolean validateUsername(Context context, String username)
    {
        if (TextUtils.isEmpty(username))
        {
            Toast.makeText(context, "请输入用户名!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 不能出现空格
        Pattern pattern = Pattern.compile("\\s");
        // \s matches any whitespace character, including tabs and line breaks, not just spaces.
        Matcher matcher = pattern.matcher(username);
        boolean flag;
        flag = matcher.find();
        if (flag)
        {
            Toast.makeText(context, "用户名不能包含空格!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Length is counted in UTF-16 chars, so "abc" fails with the minimum message and a
        // 21-character name fails with the maximum one.
        if (username.length() < 4)
        {
            Toast.makeText(context, "用户名长度不能少于4位字符!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (username.length() > 20)
        {
            Toast.makeText(context, "用户名长度不能多于20位字符!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // find with a leading ^ only tests the first character; for example, "1abc" fails here
        // while "a1bc" goes on to the next checks.
        Pattern p = Pattern.compile("^[a-zA-Z]"); // 正则表达式
        Matcher m = p.matcher(username); // 操作的字符串
        if (!m.find())
        {
            Toast.makeText(context, "用户名必须以字母开头!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 不能包含汉字
        Pattern patternP = Pattern.compile("[\u4E00-\u9FA5]");
        // The Chinese check runs before the final whole-string whitelist of letters, digits and
        // underscore. So "a中文字" gets the Chinese message, while "abc-d" is rejected only by the
        // whitelist.
        Matcher matcherM = patternP.matcher(username);
        boolean flag2;
        flag2 = matcherM.find();
        if (flag2)
        {
            Toast.makeText(context, "用户名不能包含中文!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 不能包含特殊字符及除了下划线和数字之外的符号
        if (!java.util.regex.Pattern.matches("^[a-zA-Z0-9_]+$", username))
        {
            Toast.makeText(context, "用户名不能包含特殊字符!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    
    /**
     * 
     * 功能描述：校验对象是否为用户真实姓名
     */
    public boolean validateRealName(Context context, String realName)
    {
        if (TextUtils.isEmpty(realName))
        {
            Toast.makeText(context, "请输入真实姓名!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 不能出现空格
        Pattern pattern = Pattern.compile("\\s");
        Matcher matcher = pattern.matcher(realName);
        boolean flag;
        flag = matcher.find();
        if (flag)
        {
            Toast.makeText(context, "真实姓名不能包含空格!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // At least two characters, and the following pattern requires every character to be in the
        // range U+4E00 to U+9FA5, so a mixed name such as "张a" fails there.
        if (realName.length() < 2)
        {
            Toast.makeText(context, "真实姓名应不少于2位字符!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 是否为汉字
        if (!java.util.regex.Pattern.matches("^[\\u4e00-\\u9fa5]+$", realName))
        {
            Toast.makeText(context, "真实姓名必须为中文!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    
    // 密码验证
    /**
     * 密码规则: 1.密码不能少于6位。
     */
    public boolean validatePassword(Context context, String password)
    {
        
        String emptyMessage = "请输入密码!";
        String lengthMessage = "密码不符合要求!";
        // This pattern accepts 6 to 20 characters outside the range U+4E00 to U+9FA5. It is
        // applied last in validatePasswordFormat as a whole-string match.
        String regex = "[^\\u4e00-\\u9fa5]{6,20}";
        return validatePasswordFormat(context, password, true, emptyMessage, lengthMessage, regex);
    }
    
    /**
     * 功能描述：密码校验
     * 
     * @return 是否通过
     */
    public boolean validatePasswordFormat(Context context, String password, boolean isCheckEmpty,
            final String emptyMessage, final String lengthMessage, final String regex)
    {
        // With isCheckEmpty false, an empty string is not reported as missing; it passes the
        // whitespace and Chinese checks and then fails the minimum-length check.
        if (isCheckEmpty)
        {
            
            if (TextUtils.isEmpty(password))
            {
                Toast.makeText(context, emptyMessage, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        
        // 不能出现空格
        Pattern pattern = Pattern.compile("\\s");
        Matcher matcher = pattern.matcher(password);
        boolean flag;
        flag = matcher.find();
        if (flag)
        {
            Toast.makeText(context, "密码不能包含空格!", Toast.LENGTH_SHORT).show();
            
            return false;
        }
        // 不能包含汉字
        Pattern patternP = Pattern.compile("[\\u4E00-\\u9FA5]");
        Matcher matcherM = patternP.matcher(password);
        boolean flag2;
        flag2 = matcherM.find();
        if (flag2)
        {
            Toast.makeText(context, "密码不能包含中文!", Toast.LENGTH_SHORT).show();
            
            return false;
        }
        // Length is checked before the caller's pattern so the user gets a length-specific
        // message; for example, "abc12" reports the six-character minimum rather than
        // lengthMessage.
        if (password.length() < 6)
        {
            
            Toast.makeText(context, "密码长度不能少于6位字符!", Toast.LENGTH_SHORT).show();
            
            return false;
        }
        if (password.length() > 20)
        {
            Toast.makeText(context, "密码长度不能多于20位字符!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Pattern.matches must cover the whole input, so regex behaves as if it were anchored at
        // both ends.
        if (!java.util.regex.Pattern.matches(regex, password))
        {
            
            Toast.makeText(context, lengthMessage, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    
    /**
     * 功能描述：身份证号验证
     */
    
    public boolean validateIdCard(Context context, final String idCard)
    {
        // true means an empty number is reported with emptyMessage instead of reaching the length
        // check.
        final boolean isVlidator = true;
        final String emptyMessage = "请输入身份证号码";
        final String errorMessage = "身份证号不合法!";
        return validateIdCardFormat(context, idCard, isVlidator, emptyMessage, errorMessage);
        
    }
    
    /**
     * 功能描述：身份证号码校验
     * 
     * @param context :上下文环境
     * @param idCard :身份证号
     * @param isCheckEmpty :是否检查为空
     * @param emptyMessage :为空的情况下的提示
     * 
     * @param errorMessage ：错误消息提示
     * @return 是否符合身份证验证
     */
    public boolean validateIdCardFormat(Context context, String idCard, boolean isCheckEmpty,
            final String emptyMessage, final String errorMessage)
    {
        if (isCheckEmpty)
        {
            
            if (TextUtils.isEmpty(idCard))
            {
                Toast.makeText(context, emptyMessage, Toast.LENGTH_SHORT).show();
                return false;
                
            }
        }
        // 不能出现空格
        Pattern pattern = Pattern.compile("\\s");
        Matcher matcher = pattern.matcher(idCard);
        boolean flag;
        flag = matcher.find();
        if (flag)
        {
            Toast.makeText(context, "身份证号码不能包含空格!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Exactly 18 characters is required, so a 15-character number is rejected here before
        // IdcardTool sees it.
        if (idCard.length() != 18)
        {
            Toast.makeText(context, "请输入18位的身份证号!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // IdcardTool.validateCard decides every remaining rule; a false result alone selects
        // errorMessage.
        if (!IdcardTool.validateCard(idCard))
        {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            return false;
            
        }
        return true;
    }
    
    /**
     * 功能描述：验证手机号码
     */
    public boolean validatePhone(Context context, final String phoneStr)
    {
        
        final boolean isEmptyValidate = true;
        final String emptyMessage = "请输入手机号码!";
        final String errorMessage = "手机号码不合法!";
        // Accepts exactly 11 digits starting with 1: "13800000000" passes, while "23800000000" or
        // any 12-digit value fails.
        final String regex = "^1[0-9]{10}$";
        return validatePhoneFormat(context, phoneStr, isEmptyValidate, emptyMessage, errorMessage, regex);
    }
    
    /**
     * 功能描述：手机号码的格式校验
     * 
     * @param context :上下文
     * @param phoneStr :键入的手机号码输入值
     * @param isCheckEmpty :是否检查为空值
     * @param emptyMessage :为空的情况下提示信息
     * @param errorMessage :手机格式不合法时的提示
     * @param regex :正则表达式规则
     * @return 是否校验通过
     */
    public boolean validatePhoneFormat(Context context, String phoneStr, boolean isCheckEmpty,
            final String emptyMessage, final String errorMessage, final String regex)
    {
        
        if (isCheckEmpty)
        {
            if (TextUtils.isEmpty(phoneStr))
            {
                
                Toast.makeText(context, emptyMessage, Toast.LENGTH_SHORT).show();
                return false;
                
            }
        }
        
        // 不能出现空格
        Pattern pattern = Pattern.compile("\\s");
        Matcher matcher = pattern.matcher(phoneStr);
        boolean flag;
        flag = matcher.find();
        if (flag)
        {
            
            Toast.makeText(context, "手机号码不能包含空格!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Whitespace was already reported separately, so this message covers only wrong characters
        // or wrong length.
        if (!java.util.regex.Pattern.matches(regex, phoneStr))
        {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
