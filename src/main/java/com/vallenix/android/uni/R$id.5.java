package com.vallenix.android.uni;

/**
 * This file is an excerpt of a larger generated class. It holds one section of the
 * view identifier constants, running from viewExerciseTab through viewSignIcon2.
 */
public final class R$id {
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE. PP is the package byte 0x7f,
     * TT is the type byte 0x0a shared by every constant in this class, and EEEE is a 16-bit entry
     * index. Here the entry is 0x199b, which is 6555 decimal. These are compile-time constants, so
     * javac copies the number into every class that reads them. A class compiled against one build
     * and run with another build's numbering would look up the wrong view, so every user must be
     * rebuilt together with this class. The entries are contiguous and follow name order, so
     * adding or removing one name shifts every later value. These numbers therefore should not be
     * stored anywhere that outlives a build.
     */
    public static final int viewExerciseTab = 0x7f0a199b;
    public static final int viewExerciseTime = 0x7f0a199c;
    public static final int viewEye = 0x7f0a199d;
    public static final int viewEyeClose = 0x7f0a199e;
    public static final int viewF = 0x7f0a199f;
    public static final int viewFail = 0x7f0a19a0;
    public static final int viewFailCount = 0x7f0a19a1;
    public static final int viewFailIcon = 0x7f0a19a2;
    public static final int viewFailLabel = 0x7f0a19a3;
    public static final int viewFailTip = 0x7f0a19a4;
    public static final int viewFb = 0x7f0a19a5;
    public static final int viewFbConfirm = 0x7f0a19a6;
    public static final int viewFbGroup = 0x7f0a19a7;
    public static final int viewFbIcon = 0x7f0a19a8;
    public static final int viewFbLabel = 0x7f0a19a9;
    public static final int viewFinishIcon = 0x7f0a19aa;
    public static final int viewFinishImg = 0x7f0a19ab;
    public static final int viewFinishProgress = 0x7f0a19ac;
    public static final int viewFloat = 0x7f0a19ad;
    public static final int viewFocus = 0x7f0a19ae;
    public static final int viewFocusDst = 0x7f0a19af;
    public static final int viewGiftIcon = 0x7f0a19b0;
    public static final int viewGiftLabel = 0x7f0a19b1;
    public static final int viewGiveup = 0x7f0a19b2;
    public static final int viewGo = 0x7f0a19b3;
    public static final int viewGroup1 = 0x7f0a19b4;
    public static final int viewGroup2 = 0x7f0a19b5;
    public static final int viewGroup3 = 0x7f0a19b6;
    public static final int viewGroup4 = 0x7f0a19b7;
    public static final int viewGroup5 = 0x7f0a19b8;
    public static final int viewGroupLeft = 0x7f0a19b9;
    public static final int viewGroupMiddle = 0x7f0a19ba;
    public static final int viewGroupRight = 0x7f0a19bb;
    public static final int viewGroupTop = 0x7f0a19bc;
    public static final int viewGuide = 0x7f0a19bd;
    public static final int viewGuideMine = 0x7f0a19be;
    public static final int viewGuideRival = 0x7f0a19bf;
    public static final int viewHeader1 = 0x7f0a19c0;
    public static final int viewHeader2 = 0x7f0a19c1;
    public static final int viewHomeContent = 0x7f0a19c2;
    public static final int viewHomeDivider = 0x7f0a19c3;
    public static final int viewHomeTitle = 0x7f0a19c4;
    public static final int viewHomeWork = 0x7f0a19c5;
    public static final int viewHomeWorkBg = 0x7f0a19c6;
    public static final int viewHomeWorkMockArea = 0x7f0a19c7;
    public static final int viewHomeWorkStatus = 0x7f0a19c8;
    public static final int viewHorDivider = 0x7f0a19c9;
    public static final int viewHorSpace = 0x7f0a19ca;
    public static final int viewHorizon = 0x7f0a19cb;
    public static final int viewHorizonLine = 0x7f0a19cc;
    public static final int viewHorizonSpace = 0x7f0a19cd;
    public static final int viewHourLabel = 0x7f0a19ce;
    public static final int viewHourLabelF = 0x7f0a19cf;
    public static final int viewHourLabelS = 0x7f0a19d0;
    public static final int viewHourLabelT = 0x7f0a19d1;
    public static final int viewIcon = 0x7f0a19d2;
    public static final int viewIconClose = 0x7f0a19d3;
    public static final int viewIconInvite = 0x7f0a19d4;
    public static final int viewIconRightMine = 0x7f0a19d5;
    public static final int viewIconRightRival = 0x7f0a19d6;
    public static final int viewIconTimeMine = 0x7f0a19d7;
    public static final int viewIconTimeRival = 0x7f0a19d8;
    public static final int viewImage = 0x7f0a19d9;
    public static final int viewImg = 0x7f0a19da;
    public static final int viewImgContent = 0x7f0a19db;
    public static final int viewIncrease = 0x7f0a19dc;
    public static final int viewIncreaseArrow = 0x7f0a19dd;
    public static final int viewIndicator = 0x7f0a19de;
    public static final int viewIndicatorContainer = 0x7f0a19df;
    public static final int viewInfo = 0x7f0a19e0;
    public static final int viewInfoBg = 0x7f0a19e1;
    public static final int viewInfoContainer = 0x7f0a19e2;
    public static final int viewInfoContent = 0x7f0a19e3;
    public static final int viewInfoHYLabel = 0x7f0a19e4;
    public static final int viewInfoJLLabel = 0x7f0a19e5;
    public static final int viewInfoLabel = 0x7f0a19e6;
    public static final int viewInfoLv = 0x7f0a19e7;
    public static final int viewInfoMsg = 0x7f0a19e8;
    public static final int viewInfoRock = 0x7f0a19e9;
    public static final int viewInfoStar = 0x7f0a19ea;
    public static final int viewInfoStarLabel = 0x7f0a19eb;
    public static final int viewInner = 0x7f0a19ec;
    public static final int viewInput = 0x7f0a19ed;
    public static final int viewInputBottom = 0x7f0a19ee;
    public static final int viewInputContainer = 0x7f0a19ef;
    public static final int viewInputPopContainer = 0x7f0a19f0;
    public static final int viewInputSend = 0x7f0a19f1;
    public static final int viewInputTop = 0x7f0a19f2;
    public static final int viewIntro = 0x7f0a19f3;
    public static final int viewIntroAll = 0x7f0a19f4;
    public static final int viewInvite = 0x7f0a19f5;
    public static final int viewItem = 0x7f0a19f6;
    public static final int viewItemContainer = 0x7f0a19f7;
    public static final int viewItemTitle = 0x7f0a19f8;
    public static final int viewJaw = 0x7f0a19f9;
    public static final int viewJoin = 0x7f0a19fa;
    public static final int viewJoinInfo = 0x7f0a19fb;
    public static final int viewJoinInfoLabel = 0x7f0a19fc;
    public static final int viewKeyBoard = 0x7f0a19fd;
    public static final int viewKeyBoardArea = 0x7f0a19fe;
    public static final int viewKeyBoardIcon = 0x7f0a19ff;
    /**
     * The entry index carries straight across the byte boundary. viewKeyBoardIcon ends at 0x19ff
     * and viewKeyImg continues at 0x1a00 with no gap. The same happens at 0x1aff to 0x1b00 further
     * down, so the whole run stays unbroken from 0x199b to 0x1b51, which is 439 ids.
     */
    public static final int viewKeyImg = 0x7f0a1a00;
    public static final int viewKeyInfo = 0x7f0a1a01;
    public static final int viewKeyPointContent = 0x7f0a1a02;
    public static final int viewKnow = 0x7f0a1a03;
    public static final int viewKnown = 0x7f0a1a04;
    public static final int viewLabalSavePic = 0x7f0a1a05;
    public static final int viewLabel = 0x7f0a1a06;
    public static final int viewLabelAssist = 0x7f0a1a07;
    public static final int viewLabelContent = 0x7f0a1a08;
    public static final int viewLabelIncrease = 0x7f0a1a09;
    public static final int viewLabelInfo = 0x7f0a1a0a;
    public static final int viewLabelMine = 0x7f0a1a0b;
    public static final int viewLabelPop = 0x7f0a1a0c;
    public static final int viewLabelQQ = 0x7f0a1a0d;
    public static final int viewLabelRival = 0x7f0a1a0e;
    public static final int viewLabelSign = 0x7f0a1a0f;
    public static final int viewLabelWx = 0x7f0a1a10;
    /**
     * Values follow a case-sensitive ASCII sort of the names. The underscore (0x5f) sorts after
     * 'W' (0x57) and before 's' (0x73), so viewLabel_study gets 0x1a11. That places it between
     * viewLabelWx at 0x1a10 and viewLabels at 0x1a12.
     */
    public static final int viewLabel_study = 0x7f0a1a11;
    public static final int viewLabels = 0x7f0a1a12;
    public static final int viewLast = 0x7f0a1a13;
    public static final int viewLastStudy = 0x7f0a1a14;
    public static final int viewLeft = 0x7f0a1a15;
    public static final int viewLeftSpace = 0x7f0a1a16;
    public static final int viewLeftSpeed = 0x7f0a1a17;
    public static final int viewLessonOrder = 0x7f0a1a18;
    /**
     * Because values follow name order, a numbered series is evenly spaced only when no other name
     * sorts between its members. Here each viewLevelN is followed by viewLevelNLabel, so
     * viewLevel1 to viewLevel4 are 0x1a19, 0x1a1b, 0x1a1d and 0x1a1f, two apart. Adding an offset
     * to one of these ids does not reliably give another.
     */
    public static final int viewLevel1 = 0x7f0a1a19;
    public static final int viewLevel1Label = 0x7f0a1a1a;
    public static final int viewLevel2 = 0x7f0a1a1b;
    public static final int viewLevel2Label = 0x7f0a1a1c;
    public static final int viewLevel3 = 0x7f0a1a1d;
    public static final int viewLevel3Label = 0x7f0a1a1e;
    public static final int viewLevel4 = 0x7f0a1a1f;
    public static final int viewLevel4Label = 0x7f0a1a20;
    public static final int viewLevelIcon = 0x7f0a1a21;
    public static final int viewLevelUpIcon = 0x7f0a1a22;
    public static final int viewLevelupInfo = 0x7f0a1a23;
    public static final int viewLevelupKnow = 0x7f0a1a24;
    public static final int viewLeveupContainer = 0x7f0a1a25;
    public static final int viewLine = 0x7f0a1a26;
    public static final int viewLine1 = 0x7f0a1a27;
    public static final int viewLine2 = 0x7f0a1a28;
    public static final int viewLineBottom = 0x7f0a1a29;
    public static final int viewLineBottomVer = 0x7f0a1a2a;
    public static final int viewLineCenter = 0x7f0a1a2b;
    public static final int viewLineDivider = 0x7f0a1a2c;
    public static final int viewLineHor = 0x7f0a1a2d;
    public static final int viewLineProgress = 0x7f0a1a2e;
    public static final int viewLineTop = 0x7f0a1a2f;
    public static final int viewLineVer = 0x7f0a1a30;
    public static final int viewLineVertical = 0x7f0a1a31;
    public static final int viewLineVertical2 = 0x7f0a1a32;
    public static final int viewLink = 0x7f0a1a33;
    public static final int viewLinkAgree = 0x7f0a1a34;
    public static final int viewLinkIcon = 0x7f0a1a35;
    public static final int viewListenContainer = 0x7f0a1a36;
    public static final int viewListenLabel = 0x7f0a1a37;
    public static final int viewListenProgressBg = 0x7f0a1a38;
    public static final int viewListenProgressCover = 0x7f0a1a39;
    public static final int viewListenProgressInfo = 0x7f0a1a3a;
    public static final int viewListenProgressInfoBg = 0x7f0a1a3b;
    public static final int viewListenTime = 0x7f0a1a3c;
    public static final int viewLiveContainer = 0x7f0a1a3d;
    public static final int viewLiveIcon = 0x7f0a1a3e;
    public static final int viewLiveInfo = 0x7f0a1a3f;
    public static final int viewLiving = 0x7f0a1a40;
    public static final int viewLm = 0x7f0a1a41;
    public static final int viewLmGroup = 0x7f0a1a42;
    public static final int viewLocalSave = 0x7f0a1a43;
    public static final int viewLocalSaveIcon = 0x7f0a1a44;
    public static final int viewLocation = 0x7f0a1a45;
    public static final int viewLocation1 = 0x7f0a1a46;
    public static final int viewLocation2 = 0x7f0a1a47;
    public static final int viewLocation3 = 0x7f0a1a48;
    public static final int viewLocation4 = 0x7f0a1a49;
    public static final int viewLocation5 = 0x7f0a1a4a;
    public static final int viewMallLabel = 0x7f0a1a4b;
    public static final int viewMapCount = 0x7f0a1a4c;
    public static final int viewMarkIcon = 0x7f0a1a4d;
    public static final int viewMaterial = 0x7f0a1a4e;
    public static final int viewMaterialAuto = 0x7f0a1a4f;
    public static final int viewMaterialHeaderContainer = 0x7f0a1a50;
    public static final int viewMaterialSmart = 0x7f0a1a51;
    public static final int viewMedal = 0x7f0a1a52;
    public static final int viewMenu = 0x7f0a1a53;
    public static final int viewMenuClose = 0x7f0a1a54;
    public static final int viewMenuContainer = 0x7f0a1a55;
    public static final int viewMenuContent = 0x7f0a1a56;
    public static final int viewMenuList = 0x7f0a1a57;
    public static final int viewMenuTitle = 0x7f0a1a58;
    public static final int viewMiddle1 = 0x7f0a1a59;
    public static final int viewMiddle2 = 0x7f0a1a5a;
    public static final int viewMiddleContent = 0x7f0a1a5b;
    public static final int viewMiddleGroup = 0x7f0a1a5c;
    public static final int viewMiddleSpace = 0x7f0a1a5d;
    public static final int viewMinLabel = 0x7f0a1a5e;
    public static final int viewMind = 0x7f0a1a5f;
    public static final int viewMindContent = 0x7f0a1a60;
    public static final int viewMindEnter = 0x7f0a1a61;
    public static final int viewMindMap = 0x7f0a1a62;
    public static final int viewMindMapNode = 0x7f0a1a63;
    public static final int viewMindTreeNode = 0x7f0a1a64;
    public static final int viewMindView = 0x7f0a1a65;
    public static final int viewMineAvator = 0x7f0a1a66;
    public static final int viewMineBg = 0x7f0a1a67;
    public static final int viewMinute = 0x7f0a1a68;
    public static final int viewMinuteF = 0x7f0a1a69;
    public static final int viewMinuteLabel = 0x7f0a1a6a;
    public static final int viewMinuteLabelF = 0x7f0a1a6b;
    public static final int viewMinuteLabelS = 0x7f0a1a6c;
    public static final int viewMinuteLabelT = 0x7f0a1a6d;
    /**
     * The single-letter suffixes do not give a fixed stride either. viewMinuteF is 0x1a69, but
     * viewMinuteS is 0x1a6e, because the four viewMinuteLabel entries (0x1a6a to 0x1a6d) sort
     * between them.
     */
    public static final int viewMinuteS = 0x7f0a1a6e;
    public static final int viewMinuteT = 0x7f0a1a6f;
    public static final int viewMission = 0x7f0a1a70;
    public static final int viewMkdsContainer = 0x7f0a1a71;
    public static final int viewMkdsContent = 0x7f0a1a72;
    public static final int viewMockContainer = 0x7f0a1a73;
    public static final int viewModelLabel = 0x7f0a1a74;
    public static final int viewMonth = 0x7f0a1a75;
    public static final int viewMore = 0x7f0a1a76;
    public static final int viewMoreAnim = 0x7f0a1a77;
    public static final int viewMoreContainer = 0x7f0a1a78;
    public static final int viewMoreDes = 0x7f0a1a79;
    public static final int viewMoreDesAnim = 0x7f0a1a7a;
    public static final int viewMoreDesContainer = 0x7f0a1a7b;
    public static final int viewMoreMenu = 0x7f0a1a7c;
    public static final int viewMoreSettingContainer = 0x7f0a1a7d;
    public static final int viewMorning = 0x7f0a1a7e;
    public static final int viewMorningContent = 0x7f0a1a7f;
    public static final int viewMorningHeader = 0x7f0a1a80;
    public static final int viewName = 0x7f0a1a81;
    public static final int viewNext = 0x7f0a1a82;
    public static final int viewNextCourse = 0x7f0a1a83;
    public static final int viewNextMonth = 0x7f0a1a84;
    public static final int viewNick = 0x7f0a1a85;
    public static final int viewNickMine = 0x7f0a1a86;
    public static final int viewNickName = 0x7f0a1a87;
    public static final int viewNickNameF = 0x7f0a1a88;
    public static final int viewNickNameS = 0x7f0a1a89;
    public static final int viewNickNameT = 0x7f0a1a8a;
    public static final int viewNickRival = 0x7f0a1a8b;
    public static final int viewNoAnswer = 0x7f0a1a8c;
    public static final int viewNoData = 0x7f0a1a8d;
    public static final int viewNoDataContainer = 0x7f0a1a8e;
    public static final int viewNoDataImg = 0x7f0a1a8f;
    public static final int viewNoDataLabel = 0x7f0a1a90;
    /**
     * Under the same rule, upper-case 'D' sorts before lower-case 'd'. So viewNoData,
     * viewNoDataContainer, viewNoDataImg and viewNoDataLabel (0x1a8d to 0x1a90) all come before
     * viewNodata at 0x1a91. The two spellings are separate ids, and a lookup must use the exact
     * one the layout declares.
     */
    public static final int viewNodata = 0x7f0a1a91;
    public static final int viewNodataLabel = 0x7f0a1a92;
    public static final int viewNote = 0x7f0a1a93;
    public static final int viewNum = 0x7f0a1a94;
    public static final int viewObjective = 0x7f0a1a95;
    public static final int viewObjectiveNum = 0x7f0a1a96;
    public static final int viewObtain = 0x7f0a1a97;
    public static final int viewObtainMock = 0x7f0a1a98;
    public static final int viewObtainVip = 0x7f0a1a99;
    public static final int viewObtaionContainer = 0x7f0a1a9a;
    public static final int viewOk = 0x7f0a1a9b;
    public static final int viewOrder = 0x7f0a1a9c;
    public static final int viewOri = 0x7f0a1a9d;
    public static final int viewOtherLabel = 0x7f0a1a9e;
    public static final int viewOtherTime = 0x7f0a1a9f;
    public static final int viewOuter = 0x7f0a1aa0;
    public static final int viewOval = 0x7f0a1aa1;
    public static final int viewOvalChart = 0x7f0a1aa2;
    public static final int viewOvalChartGroup = 0x7f0a1aa3;
    public static final int viewOvalTop = 0x7f0a1aa4;
    /**
     * 'K' sorts before 'a', which is why viewPKContent at 0x1aa5 comes ahead of viewPage at
     * 0x1aa6.
     */
    public static final int viewPKContent = 0x7f0a1aa5;
    public static final int viewPage = 0x7f0a1aa6;
    public static final int viewPager = 0x7f0a1aa7;
    public static final int viewPagerContent = 0x7f0a1aa8;
    public static final int viewPaperAll = 0x7f0a1aa9;
    public static final int viewPaperLabel = 0x7f0a1aaa;
    public static final int viewPapersContent = 0x7f0a1aab;
    public static final int viewPart1 = 0x7f0a1aac;
    public static final int viewPart2 = 0x7f0a1aad;
    public static final int viewPassCount = 0x7f0a1aae;
    public static final int viewPassStar = 0x7f0a1aaf;
    public static final int viewPauseContainer = 0x7f0a1ab0;
    public static final int viewPauseGroup = 0x7f0a1ab1;
    public static final int viewPdf = 0x7f0a1ab2;
    public static final int viewPdfIcon = 0x7f0a1ab3;
    public static final int viewPdfTxt = 0x7f0a1ab4;
    public static final int viewPercentLabel = 0x7f0a1ab5;
    public static final int viewPersons = 0x7f0a1ab6;
    public static final int viewPhone = 0x7f0a1ab7;
    public static final int viewPhotoLabel = 0x7f0a1ab8;
    public static final int viewPic = 0x7f0a1ab9;
    public static final int viewPintuanContent = 0x7f0a1aba;
    public static final int viewPkFriendStart = 0x7f0a1abb;
    public static final int viewPkStart = 0x7f0a1abc;
    public static final int viewPlayArea = 0x7f0a1abd;
    public static final int viewPoint = 0x7f0a1abe;
    public static final int viewPointBg = 0x7f0a1abf;
    public static final int viewPointContainer = 0x7f0a1ac0;
    public static final int viewPointCount = 0x7f0a1ac1;
    public static final int viewPointIcon = 0x7f0a1ac2;
    public static final int viewPoints = 0x7f0a1ac3;
    public static final int viewPointsGroup = 0x7f0a1ac4;
    public static final int viewPointsLabel = 0x7f0a1ac5;
    public static final int viewPopTitle = 0x7f0a1ac6;
    public static final int viewPortraitMind = 0x7f0a1ac7;
    public static final int viewPosContent = 0x7f0a1ac8;
    public static final int viewPosition = 0x7f0a1ac9;
    public static final int viewPre = 0x7f0a1aca;
    public static final int viewPreArea = 0x7f0a1acb;
    public static final int viewPreMonth = 0x7f0a1acc;
    public static final int viewPredict = 0x7f0a1acd;
    public static final int viewPredictGroup = 0x7f0a1ace;
    public static final int viewPredictIcon = 0x7f0a1acf;
    public static final int viewPredictLabel = 0x7f0a1ad0;
    public static final int viewProductAll = 0x7f0a1ad1;
    public static final int viewProfessorBg = 0x7f0a1ad2;
    public static final int viewProgress = 0x7f0a1ad3;
    public static final int viewProgressBg = 0x7f0a1ad4;
    public static final int viewProgressCover = 0x7f0a1ad5;
    public static final int viewProgressLabel = 0x7f0a1ad6;
    public static final int viewProgressStudy = 0x7f0a1ad7;
    public static final int viewPromotion = 0x7f0a1ad8;
    public static final int viewQQ = 0x7f0a1ad9;
    public static final int viewQr = 0x7f0a1ada;
    public static final int viewQrBgF = 0x7f0a1adb;
    public static final int viewQrCode = 0x7f0a1adc;
    public static final int viewQrCodeBg = 0x7f0a1add;
    public static final int viewQrInfo = 0x7f0a1ade;
    public static final int viewQuesAvarageIcon = 0x7f0a1adf;
    public static final int viewQuesAvarageLabel = 0x7f0a1ae0;
    public static final int viewQuesContent = 0x7f0a1ae1;
    public static final int viewQuesDataMineLabel = 0x7f0a1ae2;
    public static final int viewQuesImg = 0x7f0a1ae3;
    public static final int viewQuesLabel = 0x7f0a1ae4;
    public static final int viewQuesOrder = 0x7f0a1ae5;
    public static final int viewQuesSevenLabel = 0x7f0a1ae6;
    public static final int viewQuestionContainer = 0x7f0a1ae7;
    public static final int viewQuestionCountChart = 0x7f0a1ae8;
    public static final int viewQuestionIcon = 0x7f0a1ae9;
    public static final int viewQuestionInfo = 0x7f0a1aea;
    public static final int viewQuestionLabel = 0x7f0a1aeb;
    public static final int viewRank = 0x7f0a1aec;
    public static final int viewRankBottom = 0x7f0a1aed;
    public static final int viewRankCup = 0x7f0a1aee;
    public static final int viewRankIcon = 0x7f0a1aef;
    public static final int viewRankLabel = 0x7f0a1af0;
    public static final int viewRankMinValue = 0x7f0a1af1;
    public static final int viewRankMine = 0x7f0a1af2;
    public static final int viewRankMineLabel = 0x7f0a1af3;
    public static final int viewRankNum = 0x7f0a1af4;
    public static final int viewReadLabel = 0x7f0a1af5;
    public static final int viewRecord = 0x7f0a1af6;
    public static final int viewRecordInfo = 0x7f0a1af7;
    public static final int viewRecordInfoDate = 0x7f0a1af8;
    public static final int viewRecordInfoPass = 0x7f0a1af9;
    public static final int viewRecordInfoStudyTime = 0x7f0a1afa;
    public static final int viewRepeatAllBook = 0x7f0a1afb;
    public static final int viewRepeatBg = 0x7f0a1afc;
    public static final int viewRepeatContainer = 0x7f0a1afd;
    public static final int viewRepeatSignleCard = 0x7f0a1afe;
    public static final int viewRepeatSignleCardDivider = 0x7f0a1aff;
    public static final int viewRepeatSingleBook = 0x7f0a1b00;
    public static final int viewRepeatSingleBookDivider = 0x7f0a1b01;
    public static final int viewReport = 0x7f0a1b02;
    public static final int viewReward = 0x7f0a1b03;
    public static final int viewRewardAccept = 0x7f0a1b04;
    /**
     * viewRewardContainer1 to viewRewardContainer5 are 0x1b05 to 0x1b09, one apart, only because
     * no other name currently sorts between them. viewRewardInfo1 to 5 (0x1b0c to 0x1b10) and
     * viewRewardStatus1 to 5 (0x1b12 to 0x1b16) follow the same pattern. Any new name falling
     * inside such a series would break the spacing, so code should reference each constant by name
     * rather than by offset.
     */
    public static final int viewRewardContainer1 = 0x7f0a1b05;
    public static final int viewRewardContainer2 = 0x7f0a1b06;
    public static final int viewRewardContainer3 = 0x7f0a1b07;
    public static final int viewRewardContainer4 = 0x7f0a1b08;
    public static final int viewRewardContainer5 = 0x7f0a1b09;
    public static final int viewRewardContent = 0x7f0a1b0a;
    public static final int viewRewardCount = 0x7f0a1b0b;
    public static final int viewRewardInfo1 = 0x7f0a1b0c;
    public static final int viewRewardInfo2 = 0x7f0a1b0d;
    public static final int viewRewardInfo3 = 0x7f0a1b0e;
    public static final int viewRewardInfo4 = 0x7f0a1b0f;
    public static final int viewRewardInfo5 = 0x7f0a1b10;
    public static final int viewRewardLabel = 0x7f0a1b11;
    public static final int viewRewardStatus1 = 0x7f0a1b12;
    public static final int viewRewardStatus2 = 0x7f0a1b13;
    public static final int viewRewardStatus3 = 0x7f0a1b14;
    public static final int viewRewardStatus4 = 0x7f0a1b15;
    public static final int viewRewardStatus5 = 0x7f0a1b16;
    public static final int viewRight = 0x7f0a1b17;
    public static final int viewRightCountMine = 0x7f0a1b18;
    public static final int viewRightRival = 0x7f0a1b19;
    public static final int viewRightSpace = 0x7f0a1b1a;
    public static final int viewRightSpeed = 0x7f0a1b1b;
    public static final int viewRingLight = 0x7f0a1b1c;
    public static final int viewRivalBg = 0x7f0a1b1d;
    public static final int viewRock = 0x7f0a1b1e;
    public static final int viewRockIcon = 0x7f0a1b1f;
    public static final int viewRoomLabel = 0x7f0a1b20;
    public static final int viewRoot = 0x7f0a1b21;
    public static final int viewRootCardView = 0x7f0a1b22;
    public static final int viewRoundCount = 0x7f0a1b23;
    public static final int viewRoundLabel = 0x7f0a1b24;
    public static final int viewRuleContainer = 0x7f0a1b25;
    public static final int viewRuleContent = 0x7f0a1b26;
    public static final int viewRuleInfo = 0x7f0a1b27;
    public static final int viewRuleTitle = 0x7f0a1b28;
    public static final int viewS = 0x7f0a1b29;
    public static final int viewSave = 0x7f0a1b2a;
    public static final int viewSavePic = 0x7f0a1b2b;
    public static final int viewSavePic_step2 = 0x7f0a1b2c;
    public static final int viewScaleGuide = 0x7f0a1b2d;
    public static final int viewSchedule = 0x7f0a1b2e;
    public static final int viewScheduleLabel = 0x7f0a1b2f;
    /**
     * '1' sorts before 'l', so viewScoreLabe1 at 0x1b30 lands just ahead of viewScoreLabel at
     * 0x1b31. The two are distinct ids and are not interchangeable.
     */
    public static final int viewScoreLabe1 = 0x7f0a1b30;
    public static final int viewScoreLabel = 0x7f0a1b31;
    public static final int viewScoreLabel2 = 0x7f0a1b32;
    public static final int viewScoreMax = 0x7f0a1b33;
    public static final int viewScorePanelContainer = 0x7f0a1b34;
    public static final int viewScorePre = 0x7f0a1b35;
    public static final int viewScroll = 0x7f0a1b36;
    public static final int viewSearch = 0x7f0a1b37;
    public static final int viewSearchDes = 0x7f0a1b38;
    public static final int viewSecond = 0x7f0a1b39;
    public static final int viewSecondWait = 0x7f0a1b3a;
    public static final int viewSeechGroup = 0x7f0a1b3b;
    public static final int viewSelector = 0x7f0a1b3c;
    public static final int viewServeConfirm = 0x7f0a1b3d;
    public static final int viewSetting = 0x7f0a1b3e;
    public static final int viewSettingBottom = 0x7f0a1b3f;
    public static final int viewSettingMore = 0x7f0a1b40;
    public static final int viewSettingRepeat = 0x7f0a1b41;
    public static final int viewSettingSave = 0x7f0a1b42;
    public static final int viewSettingSpeed = 0x7f0a1b43;
    public static final int viewSettingTitle = 0x7f0a1b44;
    public static final int viewShadowBottom = 0x7f0a1b45;
    public static final int viewShare = 0x7f0a1b46;
    public static final int viewShareContainer = 0x7f0a1b47;
    public static final int viewShareGroup = 0x7f0a1b48;
    public static final int viewShareIcon = 0x7f0a1b49;
    public static final int viewShareLabel = 0x7f0a1b4a;
    public static final int viewShareSign = 0x7f0a1b4b;
    public static final int viewShowAll = 0x7f0a1b4c;
    public static final int viewSignConfirm = 0x7f0a1b4d;
    public static final int viewSignContainer = 0x7f0a1b4e;
    public static final int viewSignDays = 0x7f0a1b4f;
    public static final int viewSignIcon1 = 0x7f0a1b50;
    /**
     * This is the last entry in the range, at 0x1b51 or 6993 decimal. Subtracting the first entry
     * gives 6993 - 6555 + 1 = 439 constants, one per field declared from viewExerciseTab onward.
     */
    public static final int viewSignIcon2 = 0x7f0a1b51;

}
