-- The replacement of the app's backend, written from the app's callers: its H2 schema and seed data.

-- 装修者 (home owners, login type 1); columns as new_zxz sends them. Key for DES: "00" + user_passwd.
CREATE TABLE user_info (
	user_id INT AUTO_INCREMENT PRIMARY KEY,
	user_name VARCHAR(100),
	user_mobile VARCHAR(20),
	user_mail VARCHAR(100),
	user_qq VARCHAR(20),
	user_birth VARCHAR(20),
	user_account VARCHAR(50) NOT NULL UNIQUE,
	user_logo VARCHAR(20) DEFAULT '1',
	user_passwd VARCHAR(50) NOT NULL
);

-- 服务商 (companies, login type 2); columns as new_cbs_2 sends them. company_address holds the city name.
CREATE TABLE company_info (
	company_id INT AUTO_INCREMENT PRIMARY KEY,
	company_name VARCHAR(100),
	company_address VARCHAR(200),
	company_master VARCHAR(50),
	company_mail VARCHAR(100),
	company_qq VARCHAR(20),
	company_mobile VARCHAR(20),
	company_phone VARCHAR(20),
	company_logo VARCHAR(20) DEFAULT '2',
	company_type INT,
	area_id INT,
	founding_time VARCHAR(20),
	company_range INT,
	company_status INT DEFAULT 0,
	-- the deposit badges "a,b,c" (get_company_deposit, deposit_flag of get_com_by_areaname2): a/b not "0" show a badge
	deposit_flag VARCHAR(20) DEFAULT '0,0,0',
	company_account VARCHAR(50) NOT NULL UNIQUE,
	company_passwd VARCHAR(50) NOT NULL
);

-- A home owner's friend groups (rows group_id, group_name); forGroup makes the first.
CREATE TABLE user_group (
	group_id INT AUTO_INCREMENT PRIMARY KEY,
	user_id INT NOT NULL,
	group_name VARCHAR(50)
);

-- A company's client groups (rows client_group_id, client_alias); forGroup makes the first.
CREATE TABLE client_group (
	client_group_id INT AUTO_INCREMENT PRIMARY KEY,
	company_id INT NOT NULL,
	client_alias VARCHAR(50)
);

-- The districts of each city of the app's city list (assets/city2.xml); area.action and getidbyname read them.
CREATE TABLE area (
	area_id INT AUTO_INCREMENT PRIMARY KEY,
	city_name VARCHAR(50) NOT NULL,
	area_name VARCHAR(50) NOT NULL
);

-- The anonymous account of MyApplication (acc 000000, key "00123456").
INSERT INTO user_info (user_name, user_account, user_passwd) VALUES ('匿名', '000000', '123456');

-- Notifications (insertMsg; the tabs of the notification centre read them with get_msg5/get_msg2/get_msg6).
-- user_type is the sender's type (1 owner, 2 company, 3 the system); is_read 1 new, 2 read or agreed, 3 refused.
-- msg_type 1/2 friend request to an owner/a company, 5 cooperation request, 10 notice, 11 opinion, 14 reply.
CREATE TABLE msg_info (
	msg_id INT AUTO_INCREMENT PRIMARY KEY,
	user_send_id INT NOT NULL,
	user_type INT NOT NULL,
	user_receive_id INT NOT NULL,
	msg_title VARCHAR(100),
	msg_type INT,
	msg_content VARCHAR(2000),
	house_id INT DEFAULT 0,
	is_read INT DEFAULT 1,
	create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

-- Messages left between an owner and a company (insertCommunicateMsg; the thread reads them with getMsgHistory).
-- user_type is the sender's type (1 owner, 2 company); is_read 1 unread, 2 read.
CREATE TABLE communicate_msg (
	msg_id INT AUTO_INCREMENT PRIMARY KEY,
	user_send_id INT NOT NULL,
	user_type INT NOT NULL,
	user_receive_id INT NOT NULL,
	msg_content VARCHAR(2000),
	is_read INT DEFAULT 1,
	create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

-- Friend records (issue 6). A home owner's: one per company in one of the owner's groups (user_group). status 1 = asked,
-- waiting for the other side; 2 = friends (updateGroupDetail sets it when the company accepts). create_time: the day's adds
-- (count_of_company_detail). Rows of getGroupCompanyInf2; new_com_detail adds one, check_company_detail reads status.
CREATE TABLE group_detail (
	detail_id INT AUTO_INCREMENT PRIMARY KEY,
	group_id INT NOT NULL,
	company_id INT NOT NULL,
	company_name VARCHAR(100),
	user_id INT NOT NULL,
	status INT NOT NULL,
	create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

-- A company's client records: one per home owner in one of its groups (client_group). status and create_time as in
-- group_detail (updateClientDetail sets 2 when the owner accepts). Rows of getGroupUserInf2; new_client_detail adds one.
CREATE TABLE client_detail (
	client_detail_id INT AUTO_INCREMENT PRIMARY KEY,
	client_group_id INT NOT NULL,
	user_id INT NOT NULL,
	user_name VARCHAR(100),
	company_id INT NOT NULL,
	status INT NOT NULL,
	create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

-- Bids (new_bid_send, check_bid_send). send_type 1 = a company bids on a space, 2 = the owner opens a space to a company
-- (定向招标). bid_status 1 = waiting for the friend acceptance (updateBid makes it 2), 2 = active.
CREATE TABLE bid_send (
	bid_id INT AUTO_INCREMENT PRIMARY KEY,
	house_id INT NOT NULL,
	company_id INT NOT NULL,
	user_id INT NOT NULL,
	send_type INT NOT NULL,
	bid_status INT NOT NULL,
	create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

-- Appointments: the company chosen for a space (StatusWeb fills it); forappinf.action reads it.
CREATE TABLE appointment (
	appoint_id INT AUTO_INCREMENT PRIMARY KEY,
	house_id INT NOT NULL,
	user_id INT,
	company_id INT NOT NULL,
	-- the contract (StatusWeb.changeHouseStatus6_7, getContractPic2): its picture ids ",id1,id2"; user_confirm 0 none yet,
	-- 1 waiting for the owner, 2 refused (the company uploads again), 3 confirmed
	contract_pic VARCHAR(200) DEFAULT '',
	user_confirm INT DEFAULT 0
);

-- 装修空间 (spaces): a row per space an owner creates (fornewhouse.action stores the form's JSON); forhouse.action and
-- forhouse2.action read them by these names. status (HomeDetailNewActivity.statusText): 1 未公开, 2 定向公开,
-- 3 公开 (listed in the hall), 4/5 等待确认合作, 6 等待上传合同, 7 等待确认合同, 8 施工中, 9 完工.
-- house_picture is "0" or the picture ids ("12" or "12,13"); house_type 1 home, 2 smart home, 3 office/factory, 4 smart.
CREATE TABLE house_info (
	house_id INT AUTO_INCREMENT PRIMARY KEY,
	user_id INT NOT NULL,
	house_name VARCHAR(100),
	area_id INT,
	address_detail VARCHAR(200),
	house_squre VARCHAR(20),
	real_square VARCHAR(20),
	decorate_budget VARCHAR(20),
	decorate_type VARCHAR(20),
	decorate_style VARCHAR(50),
	room INT DEFAULT 0,
	hall INT DEFAULT 0,
	kitchen INT DEFAULT 0,
	bathroom INT DEFAULT 0,
	remark VARCHAR(1000),
	company_type VARCHAR(10),
	cycle VARCHAR(20),
	house_community VARCHAR(100),
	house_type INT,
	house_picture VARCHAR(200) DEFAULT '0',
	status INT DEFAULT 1
);

-- Pictures: forimage.action stores an upload under its file name (<type digit><name>.<ext>), ImageWeb.new_pic names it
-- (pic_name without the digit and the extension), get_picid finds its pic_id by that name, housepic.action serves the bytes.
-- pic_type: 1 house, 2 complaint, 3 company check, 4 company logo, 6 contract, 7 user avatar.
CREATE TABLE picture (
	pic_id INT AUTO_INCREMENT PRIMARY KEY,
	file_name VARCHAR(200) NOT NULL UNIQUE,
	pic_name VARCHAR(200),
	pic_ext VARCHAR(10),
	pic_type INT,
	pic_data BLOB
);

-- The default avatar (picture 1, user_logo "1") and company logo (picture 2, company_logo "2") that Mine shows until one
-- is uploaded: the first two pictures, so they take those ids.
INSERT INTO picture (file_name, pic_name, pic_ext, pic_type) VALUES ('7userLogo.jpg', 'userLogo', 'jpg', 7);
INSERT INTO picture (file_name, pic_name, pic_ext, pic_type) VALUES ('4company.jpg', 'company', 'jpg', 4);

-- A company's verification (审核信息): new_company_check makes one, select_checkid gives its id, update_company_check_pic
-- stores its pictures (",id1,id2"); update_company_status then sets company_info.company_status 2 (submitted).
CREATE TABLE company_check (
	check_id INT AUTO_INCREMENT PRIMARY KEY,
	company_id INT NOT NULL,
	check_pic VARCHAR(200),
	create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

-- The districts (区) of the 40 cities of assets/city2.xml, in the list's order.
INSERT INTO area (city_name, area_name) VALUES
	('保定市', '竞秀区'), ('保定市', '莲池区'), ('保定市', '满城区'), ('保定市', '清苑区'), ('保定市', '徐水区'),
	('北京市', '东城区'), ('北京市', '西城区'), ('北京市', '朝阳区'), ('北京市', '海淀区'), ('北京市', '丰台区'), ('北京市', '石景山区'),
	('长春市', '南关区'), ('长春市', '宽城区'), ('长春市', '朝阳区'), ('长春市', '二道区'), ('长春市', '绿园区'),
	('长沙市', '芙蓉区'), ('长沙市', '天心区'), ('长沙市', '岳麓区'), ('长沙市', '开福区'), ('长沙市', '雨花区'),
	('成都市', '锦江区'), ('成都市', '青羊区'), ('成都市', '金牛区'), ('成都市', '武侯区'), ('成都市', '成华区'),
	('重庆市', '渝中区'), ('重庆市', '江北区'), ('重庆市', '沙坪坝区'), ('重庆市', '九龙坡区'), ('重庆市', '南岸区'), ('重庆市', '渝北区'),
	('大连市', '中山区'), ('大连市', '西岗区'), ('大连市', '沙河口区'), ('大连市', '甘井子区'), ('大连市', '旅顺口区'),
	('东莞市', '莞城街道'), ('东莞市', '南城街道'), ('东莞市', '东城街道'), ('东莞市', '万江街道'), ('东莞市', '虎门镇'), ('东莞市', '长安镇'),
	('佛山市', '禅城区'), ('佛山市', '南海区'), ('佛山市', '顺德区'), ('佛山市', '三水区'), ('佛山市', '高明区'),
	('福州市', '鼓楼区'), ('福州市', '台江区'), ('福州市', '仓山区'), ('福州市', '马尾区'), ('福州市', '晋安区'),
	('广州市', '越秀区'), ('广州市', '海珠区'), ('广州市', '荔湾区'), ('广州市', '天河区'), ('广州市', '白云区'), ('广州市', '番禺区'),
	('贵阳市', '南明区'), ('贵阳市', '云岩区'), ('贵阳市', '花溪区'), ('贵阳市', '乌当区'), ('贵阳市', '白云区'), ('贵阳市', '观山湖区'),
	('哈尔滨市', '道里区'), ('哈尔滨市', '南岗区'), ('哈尔滨市', '道外区'), ('哈尔滨市', '平房区'), ('哈尔滨市', '松北区'), ('哈尔滨市', '香坊区'),
	('海口市', '秀英区'), ('海口市', '龙华区'), ('海口市', '琼山区'), ('海口市', '美兰区'),
	('杭州市', '上城区'), ('杭州市', '拱墅区'), ('杭州市', '西湖区'), ('杭州市', '滨江区'), ('杭州市', '萧山区'), ('杭州市', '余杭区'),
	('合肥市', '瑶海区'), ('合肥市', '庐阳区'), ('合肥市', '蜀山区'), ('合肥市', '包河区'),
	('嘉兴市', '南湖区'), ('嘉兴市', '秀洲区'), ('嘉兴市', '嘉善县'), ('嘉兴市', '海宁市'), ('嘉兴市', '桐乡市'),
	('济南市', '历下区'), ('济南市', '市中区'), ('济南市', '槐荫区'), ('济南市', '天桥区'), ('济南市', '历城区'), ('济南市', '长清区'),
	('昆明市', '五华区'), ('昆明市', '盘龙区'), ('昆明市', '官渡区'), ('昆明市', '西山区'), ('昆明市', '呈贡区'),
	('兰州市', '城关区'), ('兰州市', '七里河区'), ('兰州市', '西固区'), ('兰州市', '安宁区'), ('兰州市', '红古区'),
	('南昌市', '东湖区'), ('南昌市', '西湖区'), ('南昌市', '青云谱区'), ('南昌市', '青山湖区'), ('南昌市', '新建区'),
	('南京市', '玄武区'), ('南京市', '秦淮区'), ('南京市', '建邺区'), ('南京市', '鼓楼区'), ('南京市', '浦口区'), ('南京市', '栖霞区'),
	('南宁市', '兴宁区'), ('南宁市', '青秀区'), ('南宁市', '江南区'), ('南宁市', '西乡塘区'), ('南宁市', '良庆区'),
	('宁波市', '海曙区'), ('宁波市', '江北区'), ('宁波市', '北仑区'), ('宁波市', '镇海区'), ('宁波市', '鄞州区'),
	('青岛市', '市南区'), ('青岛市', '市北区'), ('青岛市', '黄岛区'), ('青岛市', '崂山区'), ('青岛市', '李沧区'), ('青岛市', '城阳区'),
	('上海市', '黄浦区'), ('上海市', '徐汇区'), ('上海市', '长宁区'), ('上海市', '静安区'), ('上海市', '普陀区'), ('上海市', '浦东新区'),
	('沈阳市', '和平区'), ('沈阳市', '沈河区'), ('沈阳市', '大东区'), ('沈阳市', '皇姑区'), ('沈阳市', '铁西区'),
	('深圳市', '罗湖区'), ('深圳市', '福田区'), ('深圳市', '南山区'), ('深圳市', '宝安区'), ('深圳市', '龙岗区'), ('深圳市', '盐田区'),
	('石家庄市', '长安区'), ('石家庄市', '桥西区'), ('石家庄市', '新华区'), ('石家庄市', '裕华区'), ('石家庄市', '井陉矿区'),
	('苏州市', '姑苏区'), ('苏州市', '虎丘区'), ('苏州市', '吴中区'), ('苏州市', '相城区'), ('苏州市', '吴江区'),
	('太原市', '小店区'), ('太原市', '迎泽区'), ('太原市', '杏花岭区'), ('太原市', '尖草坪区'), ('太原市', '万柏林区'), ('太原市', '晋源区'),
	('天津市', '和平区'), ('天津市', '河东区'), ('天津市', '河西区'), ('天津市', '南开区'), ('天津市', '河北区'), ('天津市', '红桥区'),
	('温州市', '鹿城区'), ('温州市', '龙湾区'), ('温州市', '瓯海区'), ('温州市', '洞头区'),
	('武汉市', '江岸区'), ('武汉市', '江汉区'), ('武汉市', '硚口区'), ('武汉市', '汉阳区'), ('武汉市', '武昌区'), ('武汉市', '洪山区'),
	('无锡市', '梁溪区'), ('无锡市', '锡山区'), ('无锡市', '惠山区'), ('无锡市', '滨湖区'), ('无锡市', '新吴区'),
	('厦门市', '思明区'), ('厦门市', '海沧区'), ('厦门市', '湖里区'), ('厦门市', '集美区'), ('厦门市', '同安区'), ('厦门市', '翔安区'),
	('西安市', '新城区'), ('西安市', '碑林区'), ('西安市', '莲湖区'), ('西安市', '雁塔区'), ('西安市', '未央区'), ('西安市', '灞桥区'),
	('银川市', '兴庆区'), ('银川市', '西夏区'), ('银川市', '金凤区'),
	('郑州市', '中原区'), ('郑州市', '二七区'), ('郑州市', '管城回族区'), ('郑州市', '金水区'), ('郑州市', '惠济区'),
	('珠海市', '香洲区'), ('珠海市', '斗门区'), ('珠海市', '金湾区');

-- Complaints (投诉) of an owner against the company of an appointment. insertComplain makes one (status 1), the owner's
-- photos go to user_pic and the company's appeal (申诉) to company_content, company_deposit and company_pic (status 2);
-- the owner's revoking sets status 5. backstage_result is the platform's mediation result, written by its back office.
-- Pictures are ",id1,id2…". forcomplain1.action reads the complaints not revoked, newest first.
CREATE TABLE feedback (
	feedback_id INT AUTO_INCREMENT PRIMARY KEY,
	user_id INT NOT NULL,
	company_id INT NOT NULL,
	appoint_id INT NOT NULL,
	status INT DEFAULT 1,
	feedback_content VARCHAR(2000),
	user_deposit VARCHAR(20),
	user_pic VARCHAR(200),
	company_content VARCHAR(2000),
	company_deposit VARCHAR(20),
	company_pic VARCHAR(200),
	backstage_result VARCHAR(2000),
	create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

-- Appraisals (评价) of an appointment: appraise_type 1 the owner's of the company, 2 the company's of the owner.
-- appraise_level: the stars, a whole number (the app sends "4.0" and reads it back with Integer.parseInt).
CREATE TABLE appraise (
	appraise_id INT AUTO_INCREMENT PRIMARY KEY,
	user_id INT NOT NULL,
	company_id INT NOT NULL,
	appoint_id INT NOT NULL,
	appraise_level INT,
	appraise_content VARCHAR(2000),
	appraise_type INT NOT NULL,
	create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
