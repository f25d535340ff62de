package com.wangjing.utilslibrary;

/** The same check as PackageUtils.isAppInstalled, under the name ThirdLoginHelper uses. */
public class AppInstallUtils extends PackageUtils {
}
