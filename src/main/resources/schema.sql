CREATE TABLE IF NOT EXISTS caliber (
    caliber_id VARCHAR(36) PRIMARY KEY,
    caliber_name VARCHAR(200) NOT NULL,
    admin_id VARCHAR(64),
    admin_time VARCHAR(19)
);

CREATE TABLE IF NOT EXISTS classify (
    classify_id VARCHAR(36) PRIMARY KEY,
    classify_name VARCHAR(200) NOT NULL,
    classify_desc VARCHAR(1000),
    create_id VARCHAR(64),
    admin_id VARCHAR(64),
    company_id VARCHAR(64),
    order_num INT
);
