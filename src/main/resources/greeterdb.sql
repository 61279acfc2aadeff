CREATE TABLE IF NOT EXISTS greeting (message VARCHAR(255)) AS SELECT 'Hello from GreeterDB!';
