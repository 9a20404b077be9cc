INSERT INTO dashboard_menu VALUES (1, '1', 'Ann Lee', NULL);
INSERT INTO dashboard_menu VALUES (2, '2', 'Bob Ray', NULL);
INSERT INTO people VALUES (1, 'Ann Lee', '34', 'Asian', 'Female', 'Slim', 'file:///sdcard/city/ann.jpg');
INSERT INTO people VALUES (2, 'Bob Ray', '51', 'White', 'Male', 'Heavy', 'file:///sdcard/city/bob.jpg');
INSERT INTO people_detail VALUES (1, '1', 'Charges', '<p>Parking fines</p>');
INSERT INTO people_detail VALUES (2, '1', 'Description', '<p>Seen near the park</p>');
