package com.fenvemex.hsbb.beijing.statistics;

public class StatisticsEvenMgr {
	/** 启动页----app生命启动次数 **/
	public static String appstart_01 = "appstart_01";
	/** 启动页----java崩溃 **/
	public static String appstart_02 = "appstart_02";
	/** 启动页----c++崩溃 **/
	public static String appstart_03 = "appstart_03";
	/** 启动页----用户是否已设置蓝牙或自动允许连接 **/
	public static String appstart_04 = "appstart_04";
	/** 启动页----用户是否已开起wifi **/
	public static String appstart_05 = "appstart_05";
	/** 启动页----用户是否已登录 **/
	public static String appstart_06 = "appstart_06";
	/** 启动页----连接的wifi有移动 **/
	public static String appstart_07 = "appstart_07";
	/** 启动页----网络连接 **/
	public static String appstart_11 = "appstart_11";
	/** 启动页----网络连接错误 **/
	public static String appstart_16 = "appstart_16";
	/** 启动页----启动时烧录的wifi连接 **/
	public static String appstart_19 = "appstart_19";
	/** 启动页----启动时删除的bwifi连接 **/
	public static String appstart_20 = "appstart_20";
	/** 精品推荐页----普通点击次数 **/
	public static String appnet_01 = "appnet_01";
	/** 精品推荐页----应用视频 **/
	public static String appnet_02 = "appnet_02";
	/** 精品推荐页----应用轮播 **/
	public static String appnet_03 = "appnet_03";
	/** 精品推荐页----小倩专属点击 **/
	public static String appnet_04 = "appnet_04";
	/** 精品推荐页----打开或关闭左侧导航 **/
	public static String appnet_05 = "appnet_05";
	/** 精品推荐页----点击设置 **/
	public static String appnet_06 = "appnet_06";
	/** 精品推荐页----点击搜索 **/
	public static String appnet_07 = "appnet_07";
	/** 精品推荐页----点击反馈 **/
	public static String appnet_08 = "appnet_08";
	/** 精品推荐页----bwifi断开 **/
	public static String appnet_09 = "appnet_09";
	/** 精品推荐页----bwifi断开详情 **/
	public static String appnet_10 = "appnet_10";
	/** 精品推荐页----主动断开成功或失败 **/
	public static String appnet_11 = "appnet_11";
	/** 精品推荐页----主动重连成功或失败 **/
	public static String appnet_12 = "appnet_12";
	/** 精品推荐页----首次开机成功登入 **/
	public static String appnet_1201 = "appnet_1201";
	/** 精品推荐页----断开重连成功 **/
	public static String appnet_1202 = "appnet_1202";
	/** 精品推荐页----重连登入失败 **/
	public static String appnet_1203 = "appnet_1203";
	/** 精品推荐页----bwifi断开重连扫描 **/
	public static String appnet_13 = "appnet_13";
	/** 精品推荐页----主动断开失败 **/
	public static String appnet_14 = "appnet_14";
	/** 精品推荐页----主动重连失败 **/
	public static String appnet_15 = "appnet_15";
	/** 精品推荐页----烧录的wifi登入 **/
	public static String appnet_16 = "appnet_16";
	/** 精品推荐页----删除bwifi连接 **/
	public static String appnet_17 = "appnet_17";
	/** 精品推荐页----应用上载成功率 **/
	public static String appnet_18 = "appnet_18";
	/** 精品推荐页----利用蓝牙取到了短信 **/
	public static String appnet_19 = "appnet_19";
	/** 精品推荐页----利用蓝牙取到了短信，取消了登录操作 **/
	public static String appnet_20 = "appnet_20";
	/** 精品推荐页----动画广告点击 **/
	public static String appnet_21 = "appnet_21";
	/** 精品推荐页----小倩专属点击测试 **/
	public static String appnet_22 = "appnet_22";
	/** 精品推荐页----点喜欢的VIP应用轮播图 **/
	public static String appnet_23 = "appnet_23";
	/** 精品推荐页----冰激凌推荐 **/
	public static String appnet_24 = "appnet_24";
	/** 精品推荐页----新发现页面流量游访问入口 **/
	public static String appnet_25 = "appnet_25";
	/** 精品推荐页----冰激凌推荐 **/
	public static String appnet_26 = "appnet_26";
	/** 精品推荐页----冰激凌推荐 **/
	public static String appnet_27 = "appnet_27";
	/** 精品推荐页----小倩专属位置的游戏广告 **/
	public static String appnet_28 = "appnet_28";
	/** 精品推荐页----小倩专属位置的专区推荐1 **/
	public static String appnet_29 = "appnet_29";
	/** 精品推荐页---- 小倩专属位置的专区推荐2 **/
	public static String appnet_30 = "appnet_30";
	/** 精品推荐页----主页/个别应用/应用模块 **/
	public static String appnet_31 = "appnet_31";
	/** 精品推荐页---- APP默认皮肤换取量》 **/
	public static String appnet_32 = "appnet_32";
	/** 精品推荐页---- 个性时间 **/
	public static String appnet_33 = "appnet_33";
	/** 精品推荐页---- 聊天室，微主播 **/
	public static String appnet_34 = "appnet_34";
	/** 精品推荐页---- APP默认皮肤换取量点击更多 **/
	public static String appnet_35 = "appnet_35";
	/** 精品推荐页---- 搜索发现页面流量游访问入口 **/
	public static String appnet_36 = "appnet_36";
	/** 精品推荐页---- 搜索发现小倩专属位置的游戏广告可用流量 **/
	public static String appnet_37 = "appnet_37";
	/** 精品推荐页---- 搜索发现小倩专属位置的游戏广告 **/
	public static String appnet_38 = "appnet_38";
	/** 精品推荐页---- 搜索发现小倩专属位置的专区推荐1 **/
	public static String appnet_39 = "appnet_39";
	/** 精品推荐页---- 搜索发现小倩专属位置的专区推荐2 **/
	public static String appnet_40 = "appnet_40";
	/** 精品推荐页---- 流量赠送入口 **/
	public static String appnet_41 = "appnet_41";
	/** 精品推荐页---- CMS赠送入口点击》 **/
	public static String appnet_42 = "appnet_42";
	/** 精品推荐页---- 到设置页面进行重连 **/
	public static String appnet_43 = "appnet_43";
	/** 精品推荐页---- 网络模块显示 **/
	public static String appnet_44 = "appnet_44";
	/** 精品推荐页---- 设置---无线空间 **/
	public static String appnet_45 = "appnet_45";
	/** 精品推荐页---- 设置---无线空间搜索 **/
	public static String appnet_46 = "appnet_46";
	/** 精品推荐页---- 设置---无线空间轮播图推荐 **/
	public static String appnet_47 = "appnet_47";
	/** 精品推荐页---- 设置---无线空间应用内容点击 **/
	public static String appnet_48 = "appnet_48";
	/** 精品推荐页---- 无线空间二级页面 **/
	public static String appnet_49 = "appnet_49";
	/** 精品推荐页---- 个人中心-我的皮肤 **/
	public static String appnet_50 = "appnet_50";
	/** 精品推荐页---- 个人中心-皮肤专区 **/
	public static String appnet_51 = "appnet_51";
	/** 精品推荐页---- 个人中心-我的礼券 **/
	public static String appnet_52 = "appnet_52";
	/** 精品推荐页---- 个人中心-点击全部奖品 **/
	public static String appnet_53 = "appnet_53";
	/** 精品推荐页---- 个人中心-点击取消 **/
	public static String appnet_54 = "appnet_54";
	/** 精品推荐页---- 个人中心-确定兑奖 **/
	public static String appnet_55 = "appnet_55";
	/** 精品推荐页---- 个人中心-确定兑奖 **/
	public static String appnet_56 = "appnet_56";
	/** 精品推荐页---- 个人中心-点击更多记录 **/
	public static String appnet_57 = "appnet_57";
	/** 精品推荐页---- 个人中心-点击查看明细 **/
	public static String appnet_58 = "appnet_58";
	/** 精品推荐页---- 个人中心-修改密码成功 **/
	public static String appnet_59 = "appnet_59";
	/** 精品推荐页---- 个人中心-退出登录 **/
	public static String appnet_60 = "appnet_60";
	/** 精品推荐页---- 硬件推荐广告点击 **/
	public static String appnet_61 = "appnet_61";
	/** 精品推荐页----轮播广告点击 **/
	public static String appnet_62 = "appnet_62";
	/** 精品推荐页----欢迎页-动画广告 **/
	public static String appnet_63 = "appnet_63";
	/** 精品推荐页----欢迎页-轮播广告 **/
	public static String appnet_64 = "appnet_64";
	/** 精品推荐页----欢迎页-两专区广告 **/
	public static String appnet_65 = "appnet_65";
	/** 精品推荐页----欢迎页-5专区广告 **/
	public static String appnet_66 = "appnet_66";
	/** 精品推荐页----点击--赚流量 **/
	public static String appnet_67 = "appnet_67";
	/** 精品推荐页----点击--签到 **/
	public static String appnet_68 = "appnet_68";
	/** 精品推荐页---- 发现-赚流量 **/
	public static String appnet_69 = "appnet_69";
	/** 精品推荐页---- 发现-签到 **/
	public static String appnet_70 = "appnet_70";
	/** 精品推荐 **/
	public static String appnet_73 = "appnet_73";
	/** 精品推荐 **/
	public static String appnet_74 = "appnet_74";
	/** 精品推荐 **/
	public static String appnet_75 = "appnet_75";
	/** 精品推荐 **/
	public static String appnet_78 = "appnet_78";
	/** 精品推荐 **/
	public static String appnet_79 = "appnet_79";
	/** 精品推荐-%s %s广告点击 **/
	public static String appnet_80 = "appnet_80";
	/** 精品推荐 **/
	public static String appnet_81 = "appnet_81";
	/** 精品推荐 **/
	public static String appnet_82 = "appnet_82";
	/** 精品推荐 **/
	public static String appnet_83 = "appnet_83";
	/** 精品推荐 **/
	public static String appnet_84 = "appnet_84";
	/** 精品推荐 **/
	public static String appnet_85 = "appnet_85";
	/** 精品推荐-广告%s应用点击 **/
	public static String appnet_86 = "appnet_86";
	/** 精品推荐 **/
	public static String appnet_87 = "appnet_87";
	/** 精品推荐 **/
	public static String appnet_88 = "appnet_88";
	/** 精品推荐 **/
	public static String appnet_89 = "appnet_89";
	/** 精品推荐 **/
	public static String appnet_90 = "appnet_90";
	/** 精品推荐 **/
	public static String appnet_91 = "appnet_91";
	/** 精品推荐 **/
	public static String appnet_92 = "appnet_92";
	/** 精品推荐 **/
	public static String appnet_93 = "appnet_93";
	/** 精品推荐 首页-轮播标牌 **/
	public static String appnet_94 = "appnet_94";
	/** 精品推荐 首页-广告 **/
	public static String appnet_95 = "appnet_95";
	/** 精品推荐 首页-新闻 **/
	public static String appnet_96 = "appnet_96";
	/** 精品推荐 首页-互动游戏 **/
	public static String appnet_97 = "appnet_97";
	/** 精品推荐 首页-畅听上网图 **/
	public static String appnet_98 = "appnet_98";
	/** 精品推荐 发现- **/
	public static String appnet_101 = "appnet_101";
	/** 精品推荐 发现-%s **/
	public static String appnet_102 = "appnet_102";
	/** 精品推荐 发现-社交**/
	public static String appnet_103 = "appnet_103";
	/** 精品推荐 发现-动漫**/
	public static String appnet_104 = "appnet_104";
	/** 精品推荐 发现-纤细**/
	public static String appnet_105 = "appnet_105";
	/** 精品推荐-搜索结果 **/
	public static String appnet_381 = "appnet_381";
	/** 精品推荐--无 **/
	public static String appnet_3811 = "appnet_3811";
	/** 精品推荐--有 **/
	public static String appnet_3812 = "appnet_3812";
	/** 精品推荐-搜索结果下载数 **/
	public static String appnet_382 = "appnet_382";
	/** 精品推荐-搜索列表更多点击 **/
	public static String appnet_383 = "appnet_383";
	/** 精品推荐-搜索结果包含的广告名 **/
	public static String appnet_384 = "appnet_384";
	/** 精品推荐-我的-幸运礼品点击 **/
	public static String appnet_421 = "appnet_421";
	/** 精品推荐-我的-点击消息 **/
	public static String appnet_423 = "appnet_423";
	/** 精品推荐-我的-点击头像 **/
	public static String appnet_424 = "appnet_424";
	/** 精品推荐-上报联通flowget任务返回信息 **/
	public static String appnet_711 = "appnet_711";
	/** 精品推荐-correctzip返回信息 **/
	public static String appnet_712 = "appnet_712";
	/** 拍照打开 **/
	public static String apphot_01 = "apphot_01";
	/** 拍照次数 **/
	public static String apphot_02 = "apphot_02";
	/** 保存次数 **/
	public static String apphot_03 = "apphot_03";
	/** 取消次数 **/
	public static String apphot_04 = "apphot_04";
	/** 对焦 **/
	public static String apphot_05 = "apphot_05";
	/** 广告点击 **/
	public static String apphot_06 = "apphot_06";
	/** 打开全屏 **/
	public static String apphot_07 = "apphot_07";
	/** 关闭全屏 **/
	public static String apphot_08 = "apphot_08";
	/** 小倩详情页- **/
	public static String apphot_09 = "apphot_09";
	/** 目录点击 **/
	public static String appdetail_01 = "appdetail_01";
	/** 目录子目录点击 **/
	public static String appdetail_02 = "appdetail_02";
	/** 目录子目录线路长度 **/
	public static String appdetail_0201 = "appdetail_0201";
	/** 目录子目录翻颂次数 **/
	public static String appdetail_0202 = "appdetail_0202";
	/** 目录子目录点击周边应用目录 **/
	public static String appdetail_0203 = "appdetail_0203";
	/** 目录子目录点击周边应用回传 **/
	public static String appdetail_0204 = "appdetail_0204";
	/** 子页面点击 首页。上一个推荐。下一个推荐 数目。 **/
	public static String appdetail_0205 = "appdetail_0205";
	/** 二维码点击 **/
	public static String appdetail_03 = "appdetail_03";
	/** 二维码下载来源 **/
	public static String appdetail_0301 = "appdetail_0301";
	/** 游戏互动 **/
	public static String appdetail_0302 = "appdetail_0302";
	/** 二维码主动连接wifi **/
	public static String appdetail_0303 = "appdetail_0303";
	/** 二维码跳转唱响 **/
	public static String appdetail_0304 = "appdetail_0304";
	/** 二维码跳转vip **/
	public static String appdetail_0305 = "appdetail_0305";
	/** 二维码 **/
	public static String appdetail_04 = "appdetail_04";
	/** 一唱响下载（功能开启） **/
	public static String appdetail_06 = "appdetail_06";
	/** 一唱响下载（单曲） **/
	public static String appdetail_07 = "appdetail_07";
	/** 一唱响播放（打开唱响中控页面） **/
	public static String appdetail_10 = "appdetail_10";
	/** 1无 0 有 wifi **/
	public static String appinfo_01 = "appinfo_01";
	/** 1无 0 有 移动网络 **/
	public static String appinfo_02 = "appinfo_02";
	/** 1无 0 有 流量 **/
	public static String appinfo_03 = "appinfo_03";
	/** 1无 0 有 存储 **/
	public static String appinfo_04 = "appinfo_04";
	/** 1无 0 有 手机信号 **/
	public static String appinfo_05 = "appinfo_05";
	/** 1无 0 有 GPS **/
	public static String appinfo_06 = "appinfo_06";
	/** 1无 0 有 语音 **/
	public static String appinfo_07 = "appinfo_07";
	/** 1无 0 有 视频 **/
	public static String appinfo_08 = "appinfo_08";
	/** 1无 0 有 图片 **/
	public static String appinfo_09 = "appinfo_09";
	/** 1无 0 有 拍摄 **/
	public static String appinfo_10 = "appinfo_10";
	/** 音量 无 0 有 **/
	public static String appinfo_11 = "appinfo_11";
	/** 音量 有 0 有 **/
	public static String appinfo_12 = "appinfo_12";
	/** FM 无 0 有   FM应用无记录，在应用内统计 **/
	public static String appinfo_13 = "appinfo_13";
	/** 存储大小 Long **/
	public static String appinfo_14 = "appinfo_14";
	/** 存储总大小 Long **/
	public static String appinfo_15 = "appinfo_15";
	/** 是否node **/
	public static String appinfo_16 = "appinfo_16";
	/** 是否有小恩 **/
	public static String appinfo_17 = "appinfo_17";
	/** 是否登陆 **/
	public static String appinfo_18 = "appinfo_18";
	/** 我的皮肤id **/
	public static String appinfo_19 = "appinfo_19";
	/** 当前账号mac **/
	public static String appinfo_20 = "appinfo_20";
	/** 小恩的型号和版本号 **/
	public static String appinfo_21 = "appinfo_21";
	/** 是否在页面上上报了VIP专区 **/
	public static String appinfo_22 = "appinfo_22";
	/** 是否在页面上上报了VIP轮播 **/
	public static String appinfo_23 = "appinfo_23";
	/** 页面上上报了VIP专区文件列表 **/
	public static String appinfo_24 = "appinfo_24";
	/** 页面上上报了VIP轮播文件列表 **/
	public static String appinfo_25 = "appinfo_25";
	/** 拍照上传成功率 **/
	public static String appinfo_26 = "appinfo_26";
	/** 拍照上传错误速度 **/
	public static String appinfo_27 = "appinfo_27";
	/** 是否已经登录wifi，是否已经登录baidu账号 **/
	public static String appinfo_30 = "appinfo_30";
	/** 上次同步的地理位置信息, 时间，经度，纬度，省份，城市，区/县 **/
	public static String appinfo_31 = "appinfo_31";
	/** 网络松绑次数 **/
	public static String appinfo_32 = "appinfo_32";
	/** 有流量省流量入口百度 **/
	public static String appinfo_33 = "appinfo_33";
	/** 双旗转动百度 **/
	public static String appinfo_331 = "appinfo_331";
	/** 双旗转完后,点击赚取流量百度(天天领) **/
	public static String appinfo_332 = "appinfo_332";
	/** 右上角签到百度(普通时) **/
	public static String appinfo_333 = "appinfo_333";
	/** 无流量右上角签到百度(天天领) **/
	public static String appinfo_334 = "appinfo_334";
	/** 左下角告诉百度 **/
	public static String appinfo_335 = "appinfo_335";
	/** 打开幸运礼品 **/
	public static String appinfo_336 = "appinfo_336";
	/** 去签到 **/
	public static String appinfo_337 = "appinfo_337";
	/** 游戏百度(天天领) **/
	public static String appinfo_338 = "appinfo_338";
	/** 双旗转动统计 **/
	public static String appinfo_34 = "appinfo_34";
	/** 双旗转完之后删除统计 **/
	public static String appinfo_35 = "appinfo_35";
	/** 右上角签到 **/
	public static String appinfo_36 = "appinfo_36";
	/** 无流量 **/
	public static String appinfo_37 = "appinfo_37";
	/** 无流量右上角签到 **/
	public static String appinfo_38 = "appinfo_38";
	/**查看全部*/
	public static String appinfo_39 = "appinfo_39";
	/**游戏云推荐用户数*/
	public static String appinfo_40 = "appinfo_40";
	/**登录注册页面的分享点击*/
	public static String appinfo_41 = "appinfo_41";
	/**登录注册页面的登录点击**/
	public static String appinfo_42 = "appinfo_42";
	/**登录注册页面的注册点击**/
	public static String appinfo_43 = "appinfo_43";
	/** 观看视频 打开听新闻 **/
	public static String appvideo_01 = "appvideo_01";
	/** 点击顶部大广告log **/
	public static String appvideo_02 = "appvideo_02";
	/** 观看视频 打开聊天室 **/
	public static String appvideo_03 = "appvideo_03";
	/** 观看视频 打开唱响少年 **/
	public static String appvideo_04 = "appvideo_04";
	/** 观看视频 打开 唱响我音乐 **/
	public static String appvideo_05 = "appvideo_05";
	/** 观看视频 打开视频界面(视频 照片) log **/
	public static String appvideo_06 = "appvideo_06";
	/** 观看视频 唱响我音乐 log **/
	public static String appvideo_07 = "appvideo_07";
	/** 观看视频 更多文章 log **/
	public static String appvideo_08 = "appvideo_08";
	/** 观看视频 4张小聊天室广告 log **/
	public static String appvideo_09 = "appvideo_09";
	/** 观看视频 2张小少年唱响广告 log **/
	public static String appvideo_10 = "appvideo_10";
	/** 观看视频 3张小我的音乐广告 log **/
	public static String appvideo_11 = "appvideo_11";
	/** 观看视频 分享打开 log **/
	public static String appvideo_12 = "appvideo_12";
	/** 观看视频 分享log **/
	public static String appvideo_13 = "appvideo_13";
	/** 观看视频 分享log **/
	public static String appvideo_14 = "appvideo_14";
	/** 观看视频 分享log **/
	public static String appvideo_15 = "appvideo_15";
	/** 观看视频 分享 log **/
	public static String appvideo_16 = "appvideo_16";
	/** 卡顿感应加速 **/
	public static String appvideo_17 = "appvideo_17";
	
	/**
	 * Same group as appvideo_17 and appvideo_19 to appvideo_22. Its value is its own name, like
	 * every key in this class.
	 */
	public static String appvideo_18 = "appvideo_18";
	/** 卡顿感应加速 **/
	public static String appvideo_19 = "appvideo_19";
	/** 卡顿感应加速 **/
	public static String appvideo_20 = "appvideo_20";
	/** 卡顿感应加速 **/
	public static String appvideo_21 = "appvideo_21";
	/** 卡顿感应加速 **/
	public static String appvideo_22 = "appvideo_22";
	/**音视频爆炸页面加载失败*/
	public static String appvideo_23 = "appvideo_23";
	/**音视频播放卡顿上报，onMAL成功*/
	public static String appvideo_24 = "appvideo_24";
	/**自动检测播放页面加载失败 */
	public static String appset_12 = "appset_12";
	/**自动播放设置PARTYID */
	public static String appset_20 = "appset_20";
	/**自动播放设置关闭播放 */
	public static String appset_21 = "appset_21";
	/**APP自动更新 检测新版本 */
	public static String appupdate_01 = "appupdate_01";
	/**APP自动更新 弹出更新的dialog */
	public static String appupdate_02 = "appupdate_02";
	/**APP自动更新 点击更新 */
	public static String appupdate_03 = "appupdate_03";
	/**APP自动更新 点击 取消 */
	public static String appupdate_04 = "appupdate_04";
	/**APP自动更新 更新成功 */
	public static String appupdate_05 = "appupdate_05";
	/**网络测速 打开页面APP */
	public static String appspeed_01 = "appspeed_01";
	/**网络测速 移动 结束测速  下载速度 上传速度 名字 */
	public static String appspeed_02 = "appspeed_02";
	/**网络测速 点击返回键结束测速  下载速度 上传速度 名字 */
	public static String appspeed_03 = "appspeed_03";
	/**消息推送 接收到消息 */
	public static String apppush_01 = "apppush_01";
	/**消息推送 打开推送入口 */
	public static String apppush_02 = "apppush_02";
	/**push消息推送**/
	public static String push_01 = "push_01";

	/** 上班 **/
	public static String appnum_01 = "appnum_01";
	/** 下班 **/
	public static String appnum_02 = "appnum_02";
	/** 通讯录 **/
	public static String appnum_03 = "appnum_03";
	/** 邮箱 **/
	public static String appnum_04 = "appnum_04";
	/** 游戏 **/
	public static String appnum_05 = "appnum_05";
	/** 视频 **/
	public static String appnum_06 = "appnum_06";
	/** 音乐 **/
	public static String appnum_07 = "appnum_07";
	/** 左下角 **/
	public static String appnum_08 = "appnum_08";
	
	/** vip **/
	public static String appvip_01 = "appvip_01";
	/** 底部专区关键字 **/
	public static String appvip_02 = "appvip_02";
	/** 底部专区应用广告位1 **/
	public static String appvip_03 = "appvip_03";
	/** 底部专区应用广告位2 **/
	public static String appvip_04 = "appvip_04";
	/** 底部专区应用广告位3 **/
	public static String appvip_05 = "appvip_05";
	/** 底部专区文章广告 **/
	public static String appvip_06 = "appvip_06";
	/** 素材广告 **/
	public static String appvip_07 = "appvip_07";
	/** 顶部专区 **/
	public static String appvip_08 = "appvip_08";
	/** 专区文章广告 **/
	public static String appvip_09 = "appvip_09";
	/** 底部专区刷新 **/
	public static String appvip_10 = "appvip_10";
	/** vip应用页面  接收到上传信息 **/
	public static String appvip_11 = "appvip_11";
	/** vip应用页面  开始上传 **/
	public static String appvip_12 = "appvip_12";
	/** vip应用页面  结束上传并且成功了  <PartyID>上传的文件</PartyID> **/
	public static String appvip_13 = "appvip_13";
	
	/** 游戏 **/
	public static String appgame_01 = "appgame_01";
	/** 游戏测试 **/
	public static String appgame_02 = "appgame_02";
	/** 游戏进入 **/
	public static String appgame_03 = "appgame_03";
	/** 跳转游戏详情 **/
	public static String appgame_04 = "appgame_04";
	
	
	/** 精品推荐 查看更多 **/
	public static String hotmore_01 = "hotmore_01";

	/** 游戏测试 **/
	public static String appgame_05 = "appgame_05";
	/** 游戏进入 **/
	public static String appgame_06 = "appgame_06";
	/** 此体系可访问 **/
	public static String appgame_07 = "appgame_07";
	/** 游戏类别 **/
	public static String appgame_08 = "appgame_08";
	/** 游戏类型 **/
	public static String appgame_09 = "appgame_09";
	/** 下载**/
	public static String appgame_10 = "appgame_10";
	
	/** 点击传统流量赠送 **/
	public static String appflow_01 = "appflow_01";
	/** 移动流量赠送 **/
	public static String appflow_02 = "appflow_02";
	/** 联通赠送流量 **/
	public static String appflow_03 = "appflow_03";
	/** 赠送失败 **/
	public static String appflow_04 = "appflow_04";
	/** 点击领取流量按钮 **/
	public static String appflow_05 = "appflow_05";
	
	/**点击登陆已有账号登陆**/
	public static String applogin_01 = "applogin_01";
	/**点击登陆忘记密码**/
	public static String applogin_02 = "applogin_02";
	/**点击登陆立即注册**/
	public static String applogin_03 = "applogin_03";
	/**点击注册手机号**/
	public static String applogin_06 = "applogin_06";
	/**点击注册完成**/
	public static String applogin_07 = "applogin_07";
	/**点击注册我已阅读并接受**/
	public static String applogin_08 = "applogin_08";
	/**点击找回密码手机号**/
	public static String applogin_09 = "applogin_09";
	/**点击找回密码下一步**/
	public static String applogin_10 = "applogin_10";
	/**点击找回密码完成**/
	public static String applogin_11 = "applogin_11";
	
	/**连接速度测试1.5服务12**/
	public static String appdisc_16 = "appdisc_16";
	/**发现按钮被点击16**/
	public static String appdisc_02 = "appdisc_02";
	/**哆唻咪被点击130~135**/
	public static String appdisc_03 = "appdisc_03";
	/**哆唻咪 多把哦多啦啦啦被点击统计*/
	public static String appdisc_04 = "appdisc_04";
	/**瑞奇啦啦小猴子被点击统计*/
	public static String appdisc_05 = "appdisc_05";
	/**吃豆被点击124*/
	public static String appdisc_06 = "appdisc_06";
	/**吃豆比赛被点击*/
	public static String appdisc_07 = "appdisc_07";
	/**屏幕被点击1**/
	public static String appdisc_08 = "appdisc_08";
	/**音乐播放器被点击**/
	public static String appdisc_09 = "appdisc_09";
	/**获取广告个数**/
	public static String appdisc_10 = "appdisc_10";
	
	
	/**签到按钮被点击18视频东区**/
	public static String appsign_01 = "appsign_01";
	/**签到成功14只查询**/
	public static String appsign_02 = "appsign_02";
	/**签到被点击10**/
	public static String appsign_04 = "appsign_04";
	/**立即签到被点击10**/
	public static String appsign_05 = "appsign_05";
	/**第n天被点击10**/
	public static String appsign_06 = "appsign_06";
	/**帮助被点击10**/
	public static String appsign_07 = "appsign_07";
	/**明天来领流量被点击10**/
	public static String appsign_08 = "appsign_08";
	/**获取用户签到信息成功**/
	public static String appsign_09 = "appsign_09";
	
	/**打开乐透按钮被点击**/
	public static String appduiba_01 = "appduiba_01";
	/**乐透登陆**/
	public static String appduiba_02 = "appduiba_02";
	/**乐透登陆失败**/
	public static String appduiba_03 = "appduiba_03";
	/**Url被点击**/
	public static String appduiba_05 = "appduiba_05";
	/**Uid被点击**/
	public static String appduiba_06 = "appduiba_06";
	/**积分被点击**/
	public static String appduiba_07 = "appduiba_07";
	/**用户积分**/
	public static String appduiba_08 = "appduiba_08";
	/**积分不足**/
	public static String appduiba_09 = "appduiba_09";
	/**订单积分**/
	public static String appduiba_10 = "appduiba_10";
	/**领取礼品失败**/
	public static String appduiba_11 = "appduiba_11";
	
	/**分享打开被点击10**/
	public static String appshare_01 = "appshare_01";
	/**分享赚流量被点击10**/
	public static String appshare_02 = "appshare_02";
	/**分享给好友被点击10**/
	public static String appshare_03 = "appshare_03";
	/**微信朋友圈被点击10**/
	public static String appshare_04 = "appshare_04";
	/**短信被点击10**/
	public static String appshare_05 = "appshare_05";
	
	/**皮肤列表被点击10**/
	public static String appsetting_01 = "appsetting_01";
	/**皮肤更换被点击10**/
	public static String appsetting_02 = "appsetting_02";
	/**系统图标被点击10**/
	public static String appsetting_03 = "appsetting_03";
	/**分享赚流量**/
	public static String appsetting_05 = "appsetting_05";
	/**登陆失败**/
	public static String appsetting_06 = "appsetting_06";
	/**登陆成功**/
	public static String appsetting_07 = "appsetting_07";
	/**maczero**/
	public static String appsetting_08 = "appsetting_08";
	/**maczero**/
	public static String appsetting_09 = "appsetting_09";
	/**无法登陆**/
	public static String appsetting_10 = "appsetting_10";
	/**下载兰博基尼皮肤**/
	public static String appsetting_11 = "appsetting_11";
	/**下载兰博基尼皮肤从联通获得的数据**/
	public static String appsetting_12 = "appsetting_12";
	/**下载兰博基尼皮肤发送到联通后返回的**/
	public static String appsetting_13 = "appsetting_13";
	/**下载兰博基尼皮肤得到的返回码**/
	public static String appsetting_14 = "appsetting_14";
	/**下载兰博基尼皮肤上报入库的数据**/
	public static String appsetting_15 = "appsetting_15";
	/**下载兰博基尼皮肤上报入库的数据**/
	public static String appsetting_16 = "appsetting_16";
	/**申请流量失败ID**/
	public static String appsetting_17 = "appsetting_17";
	/**皮肤领取**/
	public static String appsetting_18 = "appsetting_18";
	/**皮肤列表分页加载**/
	public static String appsetting_19 = "appsetting_19";
	/**皮肤领取成功**/
	public static String appsetting_20 = "appsetting_20";
	/**皮肤领取失败**/
	public static String appsetting_21 = "appsetting_21";
	/**返流成功**/
	public static String appsetting_22 = "appsetting_22";
	/**返流失败**/
	public static String appsetting_23 = "appsetting_23";
	/**云推动获取活动的时间**/
	public static String appsetting_24 = "appsetting_24";
	/**查询皮肤返流领取**/
	public static String appsetting_25 = "appsetting_25";
	/**查询皮肤返流失败**/
	public static String appsetting_26 = "appsetting_26";
	
	
	/**广告被点击**/
	public static String appzd_01 = "appzd_01";
	/**发布会广告被点击**/
	public static String appzd_02 = "appzd_02";
	/**电影广告被点击**/
	public static String appzd_03 = "appzd_03";
	/**广告URL为null**/
	public static String appzd_04 = "appzd_04";
	/**广告某一部分被点击**/
	public static String appzd_05 = "appzd_05";
	/**从通通调为了公共电话页面**/
	public static String appzd_06 = "appzd_06";
	/**从通通调为了优优公共电话**/
	public static String appzd_07 = "appzd_07";
	/**音乐广告被点击**/
	public static String appzd_08 = "appzd_08";
	/**SD卡广告被点击**/
	public static String appzd_09 = "appzd_09";
	/**游戏广告被点击**/
	public static String appzd_10 = "appzd_10";
	/**游戏126广告被点击**/
	public static String appzd_11 = "appzd_11";
	/**无线空间广告被点击**/
	public static String appzd_12 = "appzd_12";
	/**无线空间三个被点击广告之一**/
	public static String appzd_13 = "appzd_13";
	/**无线空间三个被点击广告之二**/
	public static String appzd_14 = "appzd_14";
	/**
	 * Part of the appzd group. Its value is its own name, like every other key in this class.
	 */
	public static String appzd_15 = "appzd_15";
	/**签到广告被点击**/
	public static String appzd_16 = "appzd_16";
	/**音乐热门广告被点击**/
	public static String appzd_17 = "appzd_17";
	/**搜索为空的广告被点击**/
	public static String appzd_18 = "appzd_18";
	/**查看时间**/
	public static String apptime_01 = "apptime_01";
	/**查看广告**/
	public static String appad_01 = "appad_01";
	/**点击跳过**/
	public static String appad_02 = "appad_02";
	/**点击某个广告**/
	public static String appad_03 = "appad_03";
	/**点击广告内容**/
	public static String appad_04 = "appad_04";
	/**点击**/
	public static String appad_05 = "appad_05";
	/**未运行到此**/
	public static String appwel_01 = "appwel_01";
	/**运行在系统版本>=m**/
	public static String appwel_02 = "appwel_02";
	/**手机地理位置**/
	public static String appwel_03 = "appwel_03";
	/**可以乱刀wifi但是位置被关闭**/
	public static String appwel_04 = "appwel_04";
	/**用户点击了不开启**/
	public static String appwel_05 = "appwel_05";
	/**学生卡认证成功**/
	public static String appwel_06 = "appwel_06";
	/**点击在应用商店评论**/
	public static String appwel_07 = "appwel_07";
	/**进入应用商店评论**/
	public static String appwel_08 = "appwel_08";
	/**今天再也不检测了**/
	public static String appwel_09 = "appwel_09";
	/**评论页下次在说**/
	public static String appwel_10 = "appwel_10";
	/**
	 * Last key of the appwel group. Its value is its own name, like every other key in this class.
	 */
	public static String appwel_11 = "appwel_11";
	
	/**地铁打开**/
	public static String appmetro_01 = "appmetro_01";
	/**地理位置开启**/
	public static String appmetro_02 = "appmetro_02";
	/**地理位置关闭**/
	public static String appmetro_03 = "appmetro_03";
	/**定位失败**/
	public static String appmetro_04 = "appmetro_04";
	/**上报位置**/
	public static String appmetro_05 = "appmetro_05";
	/**数据库获取本地线路**/
	public static String appmetro_06 = "appmetro_06";
	/**获取本地线路名字**/
	public static String appmetro_07 = "appmetro_07";
	/**获取本地线路site**/
	public static String appmetro_08 = "appmetro_08";
	/**获取服务器记录标识**/
	public static String appmetro_09 = "appmetro_09";
	/**获取本地最后标识**/
	public static String appmetro_10 = "appmetro_10";
	/**图片显示**/
	public static String appmetro_11 = "appmetro_11";
	/**网络限制alert**/
	public static String appmetro_12 = "appmetro_12";
	/**alert文件存在**/
	public static String appmetro_13 = "appmetro_13";
	/**alert文件不存在**/
	public static String appmetro_14 = "appmetro_14";
	
	/**首页展示ErrorJson**/
	public static String apphome_01 = "apphome_01";
	/**首页展示预览视频**/
	public static String apphome_02 = "apphome_02";
	/**首页展示视频**/
	public static String apphome_03 = "apphome_03";
	/**首页展示图片**/
	public static String apphome_04 = "apphome_04";
	/**首页专区**/
	public static String apphome_05 = "apphome_05";
	/**首页小倩问答**/
	public static String apphome_06 = "apphome_06";
	/**首页小倩播放**/
	public static String apphome_07 = "apphome_07";
	/**首页设置记录**/
	public static String apphome_08 = "apphome_08";
	/**首页管理记录**/
	public static String apphome_09 = "apphome_09";
	/**首页更多记录**/
	public static String apphome_10 = "apphome_10";
	/**首页网络线路步数**/
	public static String apphome_11 = "apphome_11";
	/**首页网络马上体验**/
	public static String apphome_12 = "apphome_12";
	
}
